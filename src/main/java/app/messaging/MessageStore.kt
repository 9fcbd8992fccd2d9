package app.messaging

import app.error.ErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.CoroutineContext

/**
 * The pending upload queue. AppSessionTracker starts its actor and watches the stored uploads that
 * are not done; each one goes through enqueue to the actor, which keeps it in queue by id.
 */
class MessageStore(
    val repository: FileUploadRepository,
    val scheduler: Scheduler,
    val errorHandler: ErrorHandler,
    dispatcher: CoroutineContext
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    var uploadActor: SendChannel<FileUpload>? = null
    var pendingUploadsSubscription: Disposable? = null

    /** Uploads waiting to be sent, by id, in the order they came. */
    val queue = LinkedHashMap<String, FileUpload>()

    fun enqueue(uploads: List<FileUpload>) {
        val actor = uploadActor ?: return
        uploads.forEach { actor.trySend(it) }
    }

    suspend fun consumeUploads(channel: ReceiveChannel<FileUpload>) {
        for (upload in channel) {
            synchronized(queue) { queue[upload.id] = upload }
        }
    }
}
