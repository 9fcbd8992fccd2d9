/*
 * Reloads one wiki article, falling back to the cached copy as the repository decides. It then
 * shows the result at the given position and reports completion.
 */
package app.wiki.ui

import app.feed.ActivityNavigator
import app.repository.DefaultAppRepository

suspend fun WikiDetailsFragment.refreshArticle(
	appId: String,
	articleId: String,
	slug: String,
	position: Int,
	onRefreshed: () -> Unit
) {
	val model = viewModel()
	// This throws ClassCastException unless the repository is a DefaultAppRepository.
	// fetchWithFallback decides which of the two lambdas runs.
	val result = (model.appRepository as DefaultAppRepository).fetchWithFallback(
		appId,
		{ model.fetchArticle(appId, articleId, slug) },
		{ model.cachedArticle() }
	)
	(activityNavigator.value as ActivityNavigator).showResult(result, position)
	// onRefreshed runs only after the result is shown; if any earlier step throws, it is never
	// called.
	onRefreshed()
}
