/*
 * Builds a flow whose body is LoadCommunityCoroutine, given the community repository and senderId,
 * and collects it with collectLatest. A newer emission cancels RecipientsCollector's unfinished
 * handling of the previous one.
 */
package app.kudos

import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

class LoadRecipientsCollector(
    private val viewModel: CreateKudosViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow(LoadCommunityCoroutine(viewModel.communityRepository, viewModel.senderId, viewModel.senderId))
            .collectLatest(RecipientsCollector(viewModel))
    }
}
