/*
 * Keeps the view model's target list in step with a recipient search: observe merges each emitted
 * page of targets into items, restoring checked state from selectedItems, and writes the total
 * into the search placeholder. It suspends until the flow ends or is cancelled.
 */
package app.kudos

import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import sharetarget.SelectTargetUiModel
import sharetarget.SenderItem

class KudosTargetObserver(
    private val viewModel: CreateKudosViewModel,
    private val query: String,
    private val limit: Int,
    private val markSelected: Boolean
) {
    suspend fun observe() {
        val flow = viewModel.recipientRepository.getTargets(query, limit)
        flow.collectLatest { (targets, total) ->
            // Drop the current list before adding the new results
            if (markSelected) {
                viewModel.items.clear()
            }

            // Combine with previous selected state
            val existingIds = viewModel.items.map { it.sender.id }.toSet()
            val currentSelectedIds = viewModel.selectedItems.filter { it.checked }.map { it.sender.id }.toSet()

            val toAdd = targets.filter { it.id !in existingIds }
            viewModel.items.addAll(toAdd.map { s ->
                SenderItem(s.id in currentSelectedIds, false, s)
            })

            // Only the title is kept from the previous state.
            viewModel.uiStateFlow.update {
                SelectTargetUiModel(
                    title = it.title,
                    searchPlaceHolder = viewModel.translationsRepository.format(
                        R.string.timeline_share_select_target_search_placeholder,
                        total
                    )
                )
            }
        }
    }
}
