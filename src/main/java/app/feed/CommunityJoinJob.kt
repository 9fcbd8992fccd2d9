/*
 * Loads the community off the main context and opens it when found; a null result shows the
 * no-permission message, and thrown errors go to the error handler.
 */
package app.feed

import com.quaranix.JoDi.engage.android.R
import kotlinx.coroutines.withContext
import ui.showMessage

class CommunityJoinJob(
	private val viewModel: LiveDataBinder,
	private val id: String,
) {
	suspend fun run() {
		try {
			val community = withContext(viewModel.ioContext) { viewModel.communityRepository.getCommunity(id) }
			if (community != null) {
				viewModel.navigator.openCommunity(id)
			} else {
				viewModel.appContext.showMessage(R.string.shared_no_permission_subtitle)
			}
		} catch (e: Exception) {
			viewModel.errorHandler.handle(e)
		}
	}
}
