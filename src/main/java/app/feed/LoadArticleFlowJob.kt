/*
 * Parses id into blog article parts, then streams that article into the view model, passing the
 * raw id along with each emission.
 */
package app.feed

import app.analytics.parseBlogArticle
import flows.catchErrors
import kotlinx.coroutines.flow.flowOn

class LoadArticleFlowJob(
	private val id: String,
	private val viewModel: LiveDataBinder,
) {
	suspend fun run() {
		// A parse failure here propagates to the caller, since only the flow is wrapped by
		// catchErrors.
		val blogArticle = parseBlogArticle(id)
		viewModel.blogRepository.observeBlogArticle(
			blogArticle.id,
			blogArticle.model,
			blogArticle.version,
		).flowOn(viewModel.ioContext).catchErrors { }
			.collect {
				viewModel.onBlogArticleLoaded(it, id)
			}
	}
}
