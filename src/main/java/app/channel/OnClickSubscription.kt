package app.channel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorHandler
import app.messaging.PreviewStatusRepository
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/** A row of an image message, which loads its attachment's preview and follows the preview's status. */
abstract class OnClickSubscription(view: View) : RecyclerView.ViewHolder(view), CoroutineScope {
    abstract val previewRepository: PreviewStatusRepository
    abstract val channelId: String
    abstract val statusChannel: ReceiveChannel<PreviewStatus>
    abstract val errorHandler: ErrorHandler

    abstract fun loadPreview(attachment: Attachment)
}
