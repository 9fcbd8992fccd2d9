package app.widgets

import android.content.Intent
import android.view.View
import app.model.FileContent
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity

/**
 * A tap on a single file widget: on the card (holder first) downloads the file, on its origin
 * (file first) opens the folder it lies in.
 */
class SingleFileClickListener private constructor(
    private val holder: SingleFileWidgetHolder,
    private val file: FileContent,
    private val openOrigin: Boolean,
) : View.OnClickListener {

    constructor(holder: SingleFileWidgetHolder, file: FileContent) : this(holder, file, false)

    constructor(file: FileContent, holder: SingleFileWidgetHolder) : this(holder, file, true)

    override fun onClick(view: View) {
        val navigator = holder.navigator
        if (openOrigin) {
            navigator.startActivity(
                Intent(navigator.context, DocumentsAppActivity::class.java)
                    .putExtra("senderId", file.senderId)
                    .putExtra("rootFolderId", file.parentId)
                    .putExtra("documentAppFolderName", file.origin),
            )
        } else {
            navigator.downloadFile("https://" + navigator.storage.domain + "/web/senders/" + file.senderId + "/documents/" + file.id, file.fileName)
        }
    }
}
