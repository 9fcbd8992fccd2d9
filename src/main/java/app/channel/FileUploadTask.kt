package app.channel

import com.quaranix.messenger.android.feature.channel.ChannelViewModel
import kotlinx.coroutines.CoroutineScope
import records.FileUpload

/**
 * Runs on a click on a pending upload: a failed upload is queued again (retryUpload skips others).
 */
class FileUploadTask(
    private val model: ChannelViewModel,
    private val upload: FileUpload,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.retryUpload(upload)
    }
}
