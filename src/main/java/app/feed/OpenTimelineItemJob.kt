/*
 * Fetches a timeline item by the last path segment of id for the current user, then routes it.
 * Blog items open as a blog article built from their article params, and other items open as
 * timeline items, with story posts marked. A missing or rejected response shows a missing-data
 * message, and any thrown error goes to the error handler.
 */
package app.feed

import app.analytics.getLastPathSegment
import blog.BlogArticle
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.persistence.data.ArticleParams
import kotlinx.coroutines.withContext
import ui.showMessage

class OpenTimelineItemJob(
	private val viewModel: LiveDataBinder,
	private val id: String,
	private val flag: Boolean?,
	private val section: String,
) {

	suspend fun run() {
		try {
			val itemResponse = withContext(viewModel.ioContext) {
				viewModel.timelineRepository.getTimelineItem(
					getLastPathSegment(id),
					viewModel.session.getUserId()
				)
			}
			// A null response and a false check both lead to the missing-data message.
			if (itemResponse != null && itemResponse.a.M()) {
				val timelineItem = itemResponse.b as TimelineItemResponse?
				if (timelineItem?.itemType == TimelineItemType.BLOG) {
					// article parameters of the blog post, if present
					val articleParams: ArticleParams? = timelineItem.data?.article?.target?.params
					// Each param falls back on its own, so partial params still build an article.
					val blogId = articleParams?.blogId ?: ""
					val model = articleParams?.model ?: ""
					val version = articleParams?.version ?: ""

					val blogArticle = BlogArticle(blogId, model, version)
					viewModel.navigator.openBlogArticle(blogArticle, flag, section)
				} else {
					viewModel.navigator.openTimelineItem(
						getLastPathSegment(id),
						flag,
						timelineItem?.itemType == TimelineItemType.STORY_POST,
						section,
					)
				}
			} else {
				viewModel.appContext.showMessage(R.string.shared_missing_data_or_access_message)
			}
		} catch (e: Exception) {
			viewModel.errorHandler.handle(e)
		}
	}
}
