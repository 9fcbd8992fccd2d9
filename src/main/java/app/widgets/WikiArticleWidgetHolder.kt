/*
 * Shows a wiki article card from the widget's WikiArticleWidgetData, or a translated not-found
 * message when that data holds no article. If the data is null or of another type, bind changes
 * nothing. Tapping the card opens the article, and tapping the sender name opens the sender, both
 * through the ActivityNavigator.
 */
package app.widgets

import android.view.View
import com.quaranix.JoDi.engage.android.R
import databinding.WidgetWikiArticleBinding
import extensions.formatDate
import app.feed.ActivityNavigator
import repository.TranslationsRepository
import widget.WidgetViewHolder
import widgetdata.Widget
import widgetdata.WikiArticleWidgetData

class WikiArticleWidgetHolder(
    binding: WidgetWikiArticleBinding,
    private val navigator: ActivityNavigator,
    private val translationRepository: TranslationsRepository
) : WidgetViewHolder(binding) {


    override fun bind(widget: Widget, position: Int) {
        val binding = binding as WidgetWikiArticleBinding
        val widgetSettings = widget.data as? WikiArticleWidgetData


        if (widgetSettings != null) {

            val wikiArticle = widgetSettings.article
            // The card and not-found views are set as opposites, so exactly one of them is
            // visible.
            binding.articleCard.visibility = if (wikiArticle != null) View.VISIBLE else View.GONE
            binding.notFoundView.visibility = if (wikiArticle == null) View.VISIBLE else View.GONE
            binding.setNotFoundText(
                translationRepository.getTranslation(R.string.widget_wiki_article_not_found),
            )

            if (wikiArticle != null) {


                // A null modified date gives an empty date text, which clears any date left from
                // before.
                val dateString = wikiArticle.modified?.let {
                    formatDate(it)
                } ?: ""
                binding.articleDate.text = dateString

                binding.articleTitle.text = wikiArticle.title

                // The lambda captures this bind's article, so a later bind replaces the listener
                // with one for the new article.
                binding.articleCard.setOnClickListener {
                    navigator.openWikiArticle(wikiArticle)
                }

                binding.articleSender.text = wikiArticle.senderName
                binding.articleSender.setOnClickListener {
                    navigator.openSender(wikiArticle)
                }
            }
        }
    }
}
