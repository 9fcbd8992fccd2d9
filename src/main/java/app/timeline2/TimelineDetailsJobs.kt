package app.timeline2

import androidx.lifecycle.MutableLiveData
import bg.TimelineItem
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the comms post the screen was opened for into target. */
class CommsPostLoadCoroutine(
    val viewModel: TimelineDetailsViewModel,
    val target: MutableLiveData<Any?>,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.postValue(viewModel.timelineRepository.getTimelineItem(viewModel.commsPostId))
    }
}

/** Runs the details screen's polling of likes and comments. */
class LikesPollingCoroutine(
    val viewModel: TimelineDetailsViewModel,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.pollLikesAndComments()
}

/** Loads the community, page or event (by slug or id) that a timeline item points to. */
class ToggleLikeCoroutine(
    val itemType: TimelineItemType,
    val viewModel: TimelineDetailsViewModel,
    val slug: String,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onTargetLoaded(itemType, slug)
}

/** Likes or unlikes an item (or changes the reaction, where reactions are on). */
class ReactToItemCoroutine(
    val viewModel: TimelineDetailsViewModel,
    val item: TimelineItem,
    val reactionName: String?,
    val targetType: TargetTypeEnum,
    val targetId: String,
    val senderId: String,
    val like: Boolean,
    val timelineItemId: String,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.react(item, reactionName, targetType, targetId, senderId, like, timelineItemId)
}

/** Shows the item with the given id on the details screen. */
class TimelineItemIdCoroutine(
    val viewModel: TimelineDetailsViewModel,
    val timelineItemId: String,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.timelineItemIdLive.postValue(timelineItemId)
    }
}

/** The story's translate button: shows the translation (tag is its translated text), or the original again. */
class CheckAndPostFlag(
    val viewModel: TimelineDetailsViewModel,
    val tag: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.translationShown.postValue(viewModel.translationShown.value != true)
    }
}

/** The details screen's "open item" (TimelineClickListener): shows the item with its id, as TimelineItemIdCoroutine does. */
@Suppress("FunctionName")
suspend fun OpenItemCoroutine(viewModel: TimelineDetailsViewModel, item: TimelineItem) =
    TimelineItemIdCoroutine(viewModel, item.id, null).invoke(viewModel)
