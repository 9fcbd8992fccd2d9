/*
 * Handles the share choice in a wiki article's more-options menu. It builds the article's web
 * address on the configured server and passes it to the system share flow. Only selection does any
 * work; the add, remove and update callbacks do nothing.
 */
package app.wiki.ui

import logging.AppLogger
import app.options.CommentItem
import app.options.ShareItem
import app.timeline.TimelineItemCommentCallbacks
import app.ui.shareLink
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

class WikiMoreOptionsListener(
	val fragment: WikiDetailsFragment,
	val app: AppResponse,
	val article: WikiArticle
) : TimelineItemCommentCallbacks {
	override fun onCommentSelected(moreOptionItem: CommentItem) {
		// Any item other than a ShareItem throws ClassCastException here.
		moreOptionItem as ShareItem
		val config = fragment.serverConfig()
		val senderType = app.senderType
		val senderSlug = app.senderSlug
		val slug = app.slug
		val articleId = article.id
		// An s is appended to the sender type. For example, type page, sender slug news, app slug
		// handbook and article a1 give the path /pages/news/apps/wiki/handbook/list/view/a1.
		val url = "https://${config.server.host()}/${senderType}s/$senderSlug/apps/wiki/$slug/list/view/$articleId"
		AppLogger.log("Wiki article URL: $url")

		// requireContext throws IllegalStateException if the fragment is not attached to a
		// context.
		val context = fragment.requireContext()
		context.shareLink(url)
	}

	override fun onCommentAdded(moreOptionItem: CommentItem) = Unit

	override fun onCommentRemoved(moreOptionItem: CommentItem) = Unit

	override fun onCommentUpdated(moreOptionItem: CommentItem) = Unit
}
