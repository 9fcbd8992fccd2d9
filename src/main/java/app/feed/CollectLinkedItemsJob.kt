/*
 * Streams linked items for the first two args into the view model, together with flag and name,
 * until the flow completes or is cancelled.
 */
package app.feed

import com.quaranix.messenger.android.io.network.exceptions.ModuleNotSupportedException
import flows.catchErrors
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.CancellationException

class CollectLinkedItemsJob(
	private val viewModel: LiveDataBinder,
	private val args: List<String>,
	private val flag: Boolean?,
	private val name: String,
) {
	suspend fun run() {
		try {
			// Fewer than two args throws here, and that error is reported below.
			viewModel.linkedItemsRepository.observeLinkedItems(args[0], args[1]).flowOn(viewModel.ioContext)
				.catchErrors { }
				.collect { linkedItems ->
					viewModel.onLinkedItemsLoaded(linkedItems, flag, name)
				}
		} catch (e: Exception) {
			// Cancellation goes unreported; every other exception is reported as
			// ModuleNotSupportedException.
			if (e !is CancellationException) {
				viewModel.errorHandler.handle(ModuleNotSupportedException())
			}
		}
	}
}
