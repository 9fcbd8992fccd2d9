/*
 * onClick picks one of three actions from kind and details.folder, using the holder's click
 * handler as the fragment. Opening a file runs in the fragment's lifecycle scope: download fetches
 * the content on the IO dispatcher into a documents folder under the cache directory. The result
 * is then handed to a viewer with read permission. The API and storage come from the application's
 * component on each call.
 */
package documents

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.feed.ActivityNavigator
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import files.FileUris
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A tap on a documents row: a folder opens in its own screen (back goes up again), a file is
 * downloaded and handed to the app that views its type; the more button (kind 1) downloads it to
 * the device's downloads.
 */
class FileClickListener(private val holder: FileViewHolder, private val details: FileDetails, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // holder.onClickFile must be a Fragment, or this cast throws ClassCastException.
        val fragment = holder.onClickFile as Fragment
        val activity = fragment.requireActivity()
        when {
            // Kind 1 is checked before the folder flag, so it downloads whatever the row holds;
            // the URL joins the stored domain, sender id and file id.
            kind == 1 -> ActivityNavigator(activity).downloadFile(
                "https://" + storage(fragment).getDomain() + "/web/senders/" + details.senderId + "/documents/" + details.id,
                details.name,
            )
            details.folder -> activity.startActivity(
                Intent(activity, DocumentsAppActivity::class.java)
                    .putExtra("senderId", details.senderId)
                    .putExtra("rootFolderId", details.id)
                    .putExtra("documentAppFolderName", details.name),
            )
            else -> fragment.lifecycleScope.launch {
                val file = withContext(Dispatchers.IO) { download(fragment) }
                // Null covers a thrown request, an unsuccessful response and an empty body.
                if (file == null) {
                    Toast.makeText(activity, R.string.documents_open_failed, Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val uri = FileUris.toContentUri(activity, Uri.fromFile(file))
                // FLAG_GRANT_READ_URI_PERMISSION lets the viewing app read this URI.
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW).setDataAndType(uri, details.mimeType ?: "*/*")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, R.string.documents_open_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun component(fragment: Fragment) =
        (fragment.requireActivity().application as BaseCoyoApplication).generatedComponent() as AppComponent

    private fun storage(fragment: Fragment) = component(fragment).sharedPrefsStorageProvider.get() as app.storage.SharedPrefsStorage

    private suspend fun download(fragment: Fragment): File? {
        val api = component(fragment).coyoApiProvider.get() as CoyoApiInterface
        val response = runCatching { api.getDocumentContent(details.senderId, details.id) }.getOrNull()
        val body = response?.takeIf { it.isSuccessful }?.body() ?: return null
        // Falls back to the id when name is null, then to the id's last path segment when
        // fileNameOf gives null.
        val fileName = FileUris.fileNameOf(details.name ?: details.id) ?: File(details.id).name
        // mkdirs does nothing when the folder exists; a file of the same name from an earlier open
        // is overwritten.
        val target = File(File(fragment.requireContext().cacheDir, "documents").apply { mkdirs() }, fileName)
        body.byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
        return target
    }
}
