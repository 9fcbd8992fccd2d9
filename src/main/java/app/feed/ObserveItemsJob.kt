/*
 * Streams items matching key and value into the view model, with upstream work on the IO context,
 * until the collecting coroutine ends.
 */
package app.feed

import flows.catchErrors
import kotlinx.coroutines.flow.flowOn

class ObserveItemsJob(
	private val viewModel: LiveDataBinder, private val key: String, private val value: String,
) {
	suspend fun run() {
		viewModel.itemRepository.observeItems(key, value).flowOn(viewModel.ioContext).catchErrors { }
			.collect {
				viewModel.onItemsLoaded(it)
			}
	}
}
