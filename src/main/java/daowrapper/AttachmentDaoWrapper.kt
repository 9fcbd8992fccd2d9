package daowrapper

import com.quaranix.messenger.android.io.persistence.data.Attachment
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The chat attachments known on the device, by id. observeById emits an attachment now and on
 * every change; FileTransferWorker stores the web links it resolves.
 */
class AttachmentDaoWrapper {
    private val attachments = ConcurrentHashMap<String, BehaviorSubject<Attachment>>()

    /** Sets the link of a known attachment; an unknown id changes nothing. */
    fun updateAttachmentLink(link: String, id: String) {
        val subject = attachments[id] ?: return
        subject.value?.let { subject.onNext(it.copy(link = link)) }
    }

    fun observeById(id: String): Observable<Attachment> = attachments.getOrPut(id) { BehaviorSubject.create() }
}
