/*
 * Feeds one LiveData from several sources, chosen by id. Ids 0 to 2 turn a loaded page or
 * community into a contact and post nothing when the resource data is absent. Id 3 maps each
 * background work item's state to a file transfer status. Id 4 posts download progress as a whole
 * number. Any other id passes a WebSocket event through unchanged. Every case returns Unit.
 */
package app.wiki.ui

import app.data.Resource
import app.mappers.contactFromCommunity
import app.mappers.contactFromPage
import app.messaging.DownloadError
import app.messaging.FileOpenWaiting
import app.messaging.FileTransferStatus
import app.messaging.LoadingStatus
import app.messaging.NoStatusUpdate
import app.messaging.ProgressStatus
import app.messaging.StartFileOpen
import app.messaging.WorkStateMapping
import websocket.WebSocketEvent
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page

class WikiDetailsObserver(val liveData: androidx.lifecycle.MutableLiveData<Any?>, val id: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (id) {
			0 -> {
				((p1 as Resource<*>?)?.data as Page?)?.let {
					// postValue may be called from any thread; if several posts happen before the
					// main thread runs, only the last one is kept.
					liveData.postValue(contactFromPage(it))
				}
			}
			1 -> {
				((p1 as Resource<*>?)?.data as Community?)?.let {
					liveData.postValue(contactFromCommunity(it))
				}
			}
			2 -> {
				((p1 as Resource<*>?)?.data as Community?)?.let {
					liveData.postValue(contactFromCommunity(it))
				}
			}
			3 -> {
				val workInfos = p1 as List<*>
				// Unlike the postValue calls in the other cases, setValue must run on the main
				// thread, so work updates have to be delivered there.
				if (workInfos.isNotEmpty()) {
					// Each item's status is set in turn, so active observers see every status and
					// the value ends as the last item's status.
					workInfos.forEach {
						val state = (it as androidx.work.WorkInfo).state
						// branch of the work state, -1 when there is none
						val branch = if (state == null) -1 else WorkStateMapping.branches[state.ordinal]
						val status: FileTransferStatus = when (branch) {
							1 -> {
								StartFileOpen
							}
							2 -> {
								LoadingStatus()
							}
							3, 5 -> {
								DownloadError
							}
							4 -> {
								FileOpenWaiting
							}
							else -> NoStatusUpdate
						}
						liveData.setValue(status)
					}
				} else {
					// An empty work list resets the status to NoStatusUpdate.
					liveData.setValue(NoStatusUpdate)
				}
			}
			4 -> {
				// toInt truncates, so 42.9 becomes 42, and a null value becomes 0.
				liveData.postValue(ProgressStatus((p1 as Float?)?.toInt() ?: 0))
			}
			else -> {
				liveData.postValue(p1 as WebSocketEvent?)
			}
		}
		return Unit
	}
}
