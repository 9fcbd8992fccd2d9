package sharing

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.messaging.AttachmentFileManager
import com.quaranix.messenger.android.io.persistence.data.Attachment
import io.reactivex.Completable
import java.io.File

/**
 * Shares attachment files with other apps.
 */
class FileSharingManager(private val context: Context, private val fileManager: AttachmentFileManager) {

    /**
     * Runs action once the attachment's file is on the device, downloading it first
     * (FileTransferWorker) when it isn't.
     */
    fun withLocalFile(attachment: Attachment, action: () -> Unit): Completable = Completable.fromAction {
        fileManager.whenDownloaded(attachment) { action() }
    }

    /** Offers the attachment's local file to the apps that take its type. */
    fun share(attachment: Attachment) {
        val file = File(fileManager.getLocalFilePath(attachment))
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType(attachment.mimeType ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
