/*
 * Binds a widget showing one wiki article. Content that is not a WikiArticleContent returns before
 * any view is touched. A null article shows the translated not-found view, and otherwise the
 * article panel is filled. It sets the title, creation time, optional image, space and author
 * name, a "read more" line with a link span, and the teaser. Listeners built from the article and
 * this holder go on the title, read-more text, read-more layout and body, with codes 0 to 3.
 */
package app.widgets

import android.text.SpannableString
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.chat.MediaTypes
import app.databinding.WikiArticlesWidgetBinding
import app.feed.ActivityNavigator
import app.handlers.ClickHandler
import app.image.ImageLoader
import app.model.Widget
import app.model.WikiArticleContent
import app.translations.TranslationsRepository
import app.util.timeHourMinutesToEncoded
import app.viewholder.WidgetViewHolder
import com.quaranix.JoDi.engage.android.R

class WikiArticlesWidgetHolder(
    binding: WikiArticlesWidgetBinding,
    val navigator: ActivityNavigator,
    private val translationRepository: TranslationsRepository,
    private val imageLoader: ImageLoader,
    private val lifecycleOwner: LifecycleOwner
) : WidgetViewHolder(binding) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun bind(widget: Widget, widgetIndex: Int) {
        val content = widget.content
        val b = binding as WikiArticlesWidgetBinding
        // A null content also fails this check, so this path leaves every view as it was.
        if (content !is WikiArticleContent) return
        val article = content.article
        b.articlePanel.visibility = if (article == null) View.GONE else View.VISIBLE
        b.articleNotFoundView.visibility = if (article == null) View.VISIBLE else View.GONE
        // The not-found text is set on both paths, though only the not-found view shows it.
        b.notFoundText = translationRepository.getString(R.string.widget_wiki_article_not_found)

        if (article == null) return

        with(b) {
            articleTitle.text = article.title
            articleTitle.setOnClickListener(WikiArticleClickListener(article, this@WikiArticlesWidgetHolder, 0))
            // A missing creation date shows an empty string.
            creationDate.text = article.createdDate?.timeHourMinutesToEncoded() ?: ""
            // The image is loaded only when both the owner id and the file id are present;
            // otherwise the image view is hidden.
            if (article.imageOwnerId == null || article.imageFileId == null) {
                articleImage.visibility = View.GONE
            } else {
                articleImage.visibility = View.VISIBLE
                // The page id serves both as the load key and as the source of the cache key.
                imageLoader.load(
                    article.pageId(),
                    article.imageFileId,
                    article.imageOwnerId,
                    lifecycleOwner,
                    imageLoader.cacheKey(article.pageId())
                ).into(articleImage)
            }
            spaceText.text = article.spaceName
            userName.text = article.authorName ?: ""
            // The format string is filled with the read-more text as its first argument and an
            // empty string as its second.
            val formatString =
                b.root.resources.getString(
                    R.string.widget_latest_wiki_articles_date_target_format,
                    b.root.resources.getString(R.string.timeline_read_more), ""
                )
            val date = SpannableString(formatString)
            val readMore = b.root.resources.getString(R.string.timeline_read_more)
            // A link span with ClickHandler code 6 is added to the read-more part of the formatted
            // string.
            MediaTypes.addLink(date, readMore, ClickHandler(this@WikiArticlesWidgetHolder, 6))
            walkedTimeInMins.text = date
            walkedTimeInMins.setOnClickListener(WikiArticleClickListener(this@WikiArticlesWidgetHolder, article, 1))
            walkedTimeLayout.setOnClickListener(WikiArticleClickListener(this@WikiArticlesWidgetHolder, article, 2))
            // The teaser is set as given; a null teaser is passed straight to the view.
            body.text = article.teaser
            body.setOnClickListener(WikiArticleClickListener(article, this@WikiArticlesWidgetHolder, 3))
        }
    }
}
