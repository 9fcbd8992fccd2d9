/*
 * Fetches the page off the main context and opens it only if the HTTP call succeeded, otherwise
 * shows a no-permission message.
 */
package app.feed

import com.quaranix.JoDi.engage.android.R
import kotlinx.coroutines.withContext
import ui.showMessage

class CheckPageAccessJob(
	private val viewModel: LiveDataBinder,
	private val id: String,
) {
	suspend fun run() {
		try {
			val resourcesResponse = withContext(viewModel.ioContext) {
				viewModel.pageRepository.api.getPage(id, "*")
			}
			// Any non-2xx status, such as 403, counts as no access.
			if (resourcesResponse.raw().isSuccessful) {
				viewModel.navigator.openPage(id)
			} else {
				viewModel.appContext.showMessage(R.string.shared_no_permission_subtitle)
			}
		} catch (e: Exception) {
			viewModel.errorHandler.handle(e)
		}
	}
}
