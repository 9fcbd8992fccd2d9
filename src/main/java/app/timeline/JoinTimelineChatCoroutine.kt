package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The "new posts" button: loads the timeline again so the new posts show.
 */
class JoinTimelineChatCoroutine(private val viewModel: TimelineViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshTimeline()
    }
}
