/*
 * Turns an input into a LiveData chosen by kind. Kind 0 watches the full timeline row for an id
 * string. Kind 1 watches that row's like counts for a PairDraft's item. Every other kind starts
 * background fetches and returns a LiveData that loadTimeline fills later. The Room invalidation
 * tracker re-runs each query when a listed table changes.
 */
package app.timeline2

import app.search.filter.QueryCallable
import androidx.lifecycle.t0_2
import androidx.lifecycle.viewModelScope
import bg.PairDraft
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import dl.LiveDataExtensions
import ki.SqlQuery
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class TimelineQueryFunction(val viewModel: TimelineDetailsViewModel, val kind: Int) :
    Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A null id throws here before any query is built.
            val timelineItemId = (p1 as String?)!!
            val dao = viewModel.timelineRepository.timelineDao
            val query = SqlQuery.acquire(1, "SELECT * FROM timelineItems WHERE id = ?")
            query.bindString(1, timelineItemId)
            // Runs inside a transaction and re-queries on changes to attachments, permissions or
            // timeline items.
            LiveDataExtensions.distinctUntilChanged(
                dao.database.invalidationTracker.createLiveData(
                    arrayOf("attachment", "permissions", "timelineItems"),
                    true,
                    QueryCallable(dao, query, 1)
                )
            )
        }

        // A null draft gets a LiveData already holding an empty LikeCountResponse, so observers
        // still receive a value.
        1 -> {
            p1 as PairDraft?
            if (p1 != null) {
                val itemId = p1.item.id
                val dao = viewModel.timelineRepository.timelineDao
                val query = SqlQuery.acquire(1, "SELECT likeCountResponse FROM timelineItems WHERE id = ?")
                query.bindString(1, itemId)
                // Not run in a transaction, and only changes to timelineItems trigger a re-query.
                dao.database.invalidationTracker.createLiveData(
                    arrayOf("timelineItems"),
                    false,
                    QueryCallable(dao, query, 2)
                )
            }
            else t0_2<LikeCountResponse>().apply { m(LikeCountResponse()) }
        }

        else -> {
            // Handles every kind other than 0 and 1, including negative kinds.
            p1 as PairDraft?
            val observable = Ref.ObjectRef<Any?>()
            val userId = Ref.ObjectRef<Any?>()
            val resultLiveData = t0_2<Any?>()
            val item = p1?.item
            // The open-graph fetch runs only for POST items, and the comment fetch only when the
            // item has at least one comment.
            if (item != null && item.type == TimelineItemType.POST) {
                viewModel.viewModelScope.launch {
                    viewModel.fetchOpenGraphAttachmentForItem(
                        item = item
                    )
                }
            }
            val comments = item?.data?.comments
            if (item != null && comments != null && !comments.isEmpty()) {
                viewModel.viewModelScope.launch {
                    viewModel.fetchAndAttachRecentCommentsForItemAsync(item)
                }
            }
            // loadTimeline runs even for a null draft and gets the two empty refs to fill.
            // resultLiveData is returned before the coroutine finishes, so it starts out empty.
            viewModel.launch {
                viewModel.loadTimeline(
                    userId,
                    viewModel,
                    observable,
                    resultLiveData,
                    p1
                )
            }
            resultLiveData
        }
    }
}
