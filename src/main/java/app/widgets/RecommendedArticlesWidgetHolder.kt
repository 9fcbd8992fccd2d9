/*
 * Shows a widget listing recommended blog articles, or an empty-state message when there are none.
 * On each bind it reads the widget's settings and builds a new BlogArticleAdapter and
 * LinearLayoutManager from them, so nothing from an earlier bind carries over. It then sets the
 * title and empty text on the binding, switches visibility between the list and the message, and
 * finally submits the articles to the adapter.
 */
package app.widgets

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.WidgetRecommendedArticlesBinding
import app.homepage.BlogArticleAdapter
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.RecommendedArticleWidgetSettings
import app.image.ImageLoader
import app.feed.ActivityNavigator
import translations.TranslationsRepository
import views.setGone
import views.setVisible
import widgetbase.WidgetAppType
import widgetbase.WidgetViewHolder
import widgetmodel.WidgetContentUiModel.BlogArticlesWidgetUiModel
import widgetmodel.WidgetUiModel

class RecommendedArticlesWidgetHolder(
    binding: WidgetRecommendedArticlesBinding,
    private val navigator: ActivityNavigator,
    private val imageLoader: ImageLoader,
    private val translationsRepository: TranslationsRepository,
    private val widgetAppType: WidgetAppType,
    private val lifecycleOwner: LifecycleOwner
) : WidgetViewHolder(binding) {

    override fun bindWidget(widget: WidgetUiModel, index: Int) {

        // This is an unchecked cast, so settings of any other type throw ClassCastException here.
        val widgetSettings = widget.settings as RecommendedArticleWidgetSettings

        val adapter = BlogArticleAdapter(
            imageLoader,
            navigator,
            widgetSettings.showThumbnails,
            widgetSettings.showDate,
            widgetAppType,
            lifecycleOwner
        )

        val recommendedBinding = binding as WidgetRecommendedArticlesBinding
        recommendedBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(binding.getRoot().getContext())
            this.adapter = adapter
        }

        // A null or empty custom title falls back to the translated default title.
        recommendedBinding.title =
            if (!widgetSettings.title.isNullOrEmpty()) {
                // The custom title is wrapped in MutableLiveData so that both branches give the
                // binding's title the same type.
                MutableLiveData(widgetSettings.title)
            } else {
                translationsRepository.getString(R.string.widget_suggested_blog_articles_default_title)
            }

        recommendedBinding.emptyText =
            translationsRepository.getString(
                R.string.widget_suggested_blog_articles_empty
            )


        // Null content counts as no data, so the message shows and the list is hidden. Non-null
        // content of another type fails this cast.
        val isNoData = widget.content?.let { (it as BlogArticlesWidgetUiModel).articles.isEmpty() } ?: true

        recommendedBinding.noArticleText.setVisible(isNoData)
        recommendedBinding.recyclerView.setGone(isNoData)

        (widget.content as? BlogArticlesWidgetUiModel)?.articles?.let {
            // The list is submitted only when content is a BlogArticlesWidgetUiModel. An empty
            // list is still submitted, but the recycler view is already gone.
            adapter.submitList(it)
        }
    }
}
