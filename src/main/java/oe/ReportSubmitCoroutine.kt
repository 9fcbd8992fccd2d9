package oe

import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the report of the screen's item: reason is the user's text, hide whether the item is also
 * hidden from them. reportState is true while it is sent; the answer goes to onReportResponse (a
 * failed request as null).
 */
class ReportSubmitCoroutine(val viewModel: ReportItemViewModel, val reason: String, val hide: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reportState.postValue(true)
        val response = try {
            viewModel.timelineInteractor.report(viewModel.itemType.value, viewModel.itemId, reason, hide)
        } catch (e: Exception) {
            null
        }
        viewModel.reportState.postValue(false)
        viewModel.onReportResponse(response)
    }
}
