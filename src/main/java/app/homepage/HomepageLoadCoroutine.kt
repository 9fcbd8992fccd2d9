/*
 * Fetches one widget for a query, category and source, with a fallback request. It writes the
 * result into the fragment's widgets adapter at page, then calls onLoaded.
 */
package app.homepage

import homepage.HomepageFragment

class HomepageLoadCoroutine(
    val owner: HomepageFragment,
    val query: String,
    val category: String,
    val source: String,
    val page: Int,
    val onLoaded: () -> Unit,
) {
    /**
     * If fetchWidget throws, neither updateItem nor onLoaded runs.
     */
    suspend fun run() {
        val viewModel = owner.homepageViewModel()
        val result = viewModel.widgetRepository.fetchWidget(
            query,
            WidgetRequest(viewModel, query, category, source, null),
            WidgetRequestFallback(viewModel, null)
        )
        owner.widgetsAdapter.updateItem(result, page)
        onLoaded()
    }
}
