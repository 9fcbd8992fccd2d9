/*
 * Shows a widget's latest wiki articles in a vertical list with a data-bound title and empty text,
 * attaching a new WikiArticlesAdapter on each bind. Items are loaded only when the widget state is
 * a WikiWidgetState; any other state leaves the new adapter empty.
 */
package app.widgets

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LatestWikiArticlesBinding
import app.feed.ActivityNavigator
import app.translations.TranslationsRepository
import app.widgets.base.WidgetViewHolder
import app.widgets.model.Widget
import app.widgets.model.WikiWidgetState
import app.wiki.WikiArticlesAdapter
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.LatestWikiArticlesWidgetSettings

class LatestWikiArticlesViewHolder(
    binding: LatestWikiArticlesBinding,
    private val navigator: ActivityNavigator,
    private val translationsRepository: TranslationsRepository,
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        val adapter = WikiArticlesAdapter(navigator, translationsRepository)

        with(binding as LatestWikiArticlesBinding) {
            emptyTextData =
                translationsRepository.getString(R.string.widget_latest_wiki_articles_empty)

            val widgetSettings = widget.settings as LatestWikiArticlesWidgetSettings
            // A non-null, non-empty title is wrapped in MutableLiveData; otherwise the translated
            // default title is used.
            titleData = when {
                widgetSettings.title != null && widgetSettings.title.length > 0 ->
                    MutableLiveData(widgetSettings.title)

                else -> translationsRepository.getString(R.string.widget_latest_wiki_articles_default_title)
            }
            // Flushes the title and empty text into the views before the list is set up.
            executePendingBindings()

            recyclerView.apply {
                layoutManager = LinearLayoutManager(container.context)
                this.adapter = adapter
                setEmptyView(emptyView)
            }

            val state = widget.state
            if (state is WikiWidgetState) {
                // Clearing before adding replaces the list as a whole. notifyDataSetChanged
                // redraws every row, since no finer change events are sent.
                synchronized(adapter) {
                    adapter.items.clear()
                    adapter.items.addAll(state.articles)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
