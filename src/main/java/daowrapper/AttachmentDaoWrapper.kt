package daowrapper

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The web links of chat attachments, by attachment id, as FileTransferWorker resolves them;
 * observeById emits an attachment's link now and on every change.
 */
class AttachmentDaoWrapper {
    private val links = ConcurrentHashMap<String, BehaviorSubject<String>>()

    fun updateAttachmentLink(link: String, id: String) {
        subject(id).onNext(link)
    }

    fun observeById(id: String): Observable<String> = subject(id)

    private fun subject(id: String) = links.getOrPut(id) { BehaviorSubject.create() }
}
