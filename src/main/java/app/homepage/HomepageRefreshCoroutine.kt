/*
 * Follows HomepageLoadCoroutine's flow but sends a toggle request carrying a refresh flag instead
 * of a source. It fetches with a fallback, updates the adapter at page, then calls onLoaded.
 */
package app.homepage

import homepage.HomepageFragment

class HomepageRefreshCoroutine(
    val owner: HomepageFragment,
    val query: String,
    val category: String,
    val refresh: Boolean,
    val page: Int,
    val onLoaded: () -> Unit,
) {
    suspend fun run() {
        val viewModel = owner.homepageViewModel()
        val result = viewModel.widgetRepository.fetchWidget(
            query,
            WidgetToggleRequest(viewModel, query, category, refresh, null),
            WidgetToggleRequestFallback(viewModel, null)
        )
        owner.widgetsAdapter.updateItem(result, page)
        onLoaded()
    }
}
