package com.quaranix.messenger.android.feature.sharereceiver

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import attachments.AttachmentDaoWrapper
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import app.messaging.MessageStore
import app.analytics.UniqueIdGenerator2
import util.UriHelper
import java.net.URI
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel for saving the state of [ShareReceiverActivity], Which will persist across some
 * activity lifecycle events like device rotation.
 * @param attachmentDaoWrapper Object Of class [AttachmentDaoWrapper]
 * @param dbDispatcher [CoroutineContext]
 * @param fileUploader Object of [MessageStore]
 * @param uniqizer Object of [UniqueIdGenerator2]
 * @param uriHelper Object of [UriHelper]
 * @param contentResolver Object of [ContentResolver]
 */
class ShareReceiverViewModel(
    private val attachmentDaoWrapper: AttachmentDaoWrapper,
    private val dbDispatcher: CoroutineContext,
    private val fileUploader: MessageStore,
    private val uniqizer: UniqueIdGenerator2,
    private val uriHelper: UriHelper,
    private val contentResolver: ContentResolver
) : ViewModel(), CoroutineScope {

    /**
     * The context is rebuilt on every access, so launches use whichever supervisorJob is current.
     * As a SupervisorJob, one failed child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = dbDispatcher + supervisorJob
    private var supervisorJob: CompletableJob = SupervisorJob()
    /**
     * Insertion order keeps pending uploads in the order they were queued.
     */
    val pendingUploads =
        LinkedHashMap<PendingMessageData, Deferred<MessageData>>()
    val uris: MutableLiveData<List<URI>> = MutableLiveData<List<URI>>().apply { value = emptyList() }
    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val error = MutableLiveData<Throwable?>().apply { value = null }
    var sharedText: String? = null

    override fun onCleared() {
        // Cancelling stops running work. A cancelled job would make later launches in this scope
        // cancel at once, so a fresh one is installed.
        supervisorJob.cancel()
        supervisorJob = SupervisorJob()
    }
}
