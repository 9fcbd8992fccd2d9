/*
 * Shows a widget's latest blog articles in a vertical list. Every bind builds a fresh
 * BlogArticleAdapter from the widget's image and excerpt flags. Articles and the title are filled
 * in only when the widget state is a BlogWidgetState.
 */
package app.widgets

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LatestBlogArticlesBinding
import app.feed.ActivityNavigator
import app.homepage.BlogArticleAdapter
import app.image.ImageLoader
import app.ui.toVisibility
import app.widgets.base.WidgetAppType
import app.widgets.base.WidgetViewHolder
import app.widgets.model.BlogWidgetState
import app.widgets.model.Widget
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.LatestBlogArticleWidgetSettings

class LatestBlogArticlesViewHolder(
    binding: LatestBlogArticlesBinding,
    private val navigator: ActivityNavigator,
    private val imageLoader: ImageLoader,
    private val widgetAppType: WidgetAppType,
    private val lifecycleOwner: LifecycleOwner,
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        val adapter = BlogArticleAdapter(
            imageLoader,
            navigator,
            (widget.settings as LatestBlogArticleWidgetSettings).showImages,
            (widget.settings as LatestBlogArticleWidgetSettings).showExcerpts,
            widgetAppType,
            lifecycleOwner
        )

        with(binding as LatestBlogArticlesBinding) {
            // Each bind attaches the new adapter, replacing the previous one along with its items.
            recyclerView.apply {
                layoutManager = LinearLayoutManager(container.context)
                this.adapter = adapter
            }

            val state = widget.state
            if (state is BlogWidgetState) {
                adapter.submitList(state.articles)
                // A null title falls back to the default string. The title view is shown only when
                // there is at least one article.
                titleView.apply {
                    text = (widget.settings as LatestBlogArticleWidgetSettings).title
                            ?: context.getString(R.string.homepage_blog_widget_default_title)
                    visibility = toVisibility(state.articles.isNotEmpty())
                }
            }
        }
    }
}
