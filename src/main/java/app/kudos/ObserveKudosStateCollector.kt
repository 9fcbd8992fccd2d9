/*
 * Observes the page repository for the view model's senderId and hands each emission to
 * ObserverBinder. collectLatest cancels unfinished handling when a newer value arrives.
 */
package app.kudos

import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveKudosStateCollector(
    private val viewModel: CreateKudosViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pageRepository.observe(viewModel.senderId).collectLatest(
            ObserverBinder(viewModel)
        )
    }
}
