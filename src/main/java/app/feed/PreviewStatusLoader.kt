/*
 * Loads one preview status on Dispatchers.IO and merges it into the view model's status map, keyed
 * by value.
 */
package app.feed

import com.quaranix.messenger.android.feature.ImageLoaderViewModel
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewStatusLoader(
	private val viewModel: ImageLoaderViewModel,
	private val key: String,
	private val value: String,
) {
	suspend fun run() {
		val previewStatus = withContext(Dispatchers.IO) {
			viewModel.previewStatusRepository.loadPreviewStatus(key, value)
		}
		if (previewStatus != null) {
			// statuses are stored under the second identifier
			viewModel.previewStatuses.setValue((viewModel.previewStatuses.getValue()?.toMutableMap()
				?: mutableMapOf<String, PreviewStatus>()).apply {
				this[value] = previewStatus
			})
		}
	}
}
