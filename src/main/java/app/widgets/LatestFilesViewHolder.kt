/*
 * Shows a widget's latest files in a vertical list with a title header and an empty view, using
 * data binding for the title and empty text. Bind sets the binding values, flushes them, attaches
 * a new FilesAdapter and then fills it from a FilesWidgetState when the widget has one.
 */
package app.widgets

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LatestFilesBinding
import app.feed.ActivityNavigator
import app.files.FilesAdapter
import app.image.ImageLoader
import app.translations.TranslationsRepository
import app.widgets.base.WidgetViewHolder
import app.widgets.model.FilesWidgetState
import app.widgets.model.Widget
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.LatestFilesWidgetSettings

class LatestFilesViewHolder(
    binding: LatestFilesBinding,
    private val navigator: ActivityNavigator,
    private val translationsRepository: TranslationsRepository,
    imageLoader: ImageLoader,
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        val adapter = FilesAdapter(navigator)

        with(binding as LatestFilesBinding) {
            emptyTextData =
                translationsRepository.getString(R.string.widget_latest_files_empty)

            val widgetSettings = widget.settings as LatestFilesWidgetSettings
            // A non-null, non-empty title is wrapped in MutableLiveData; a null or empty title
            // falls back to the translated default title.
            title = when {
                widgetSettings.title != null && widgetSettings.title.length > 0 ->
                    MutableLiveData(widgetSettings.title)

                else -> translationsRepository.getString(R.string.widget_latest_files_default_title)
            }

            // The header is hidden only for a non-empty title made entirely of whitespace, such as
            // "  ". A null, empty or ordinary title keeps it visible.
            header.isVisible = !(widgetSettings.title != null &&
                    widgetSettings.title.orEmpty().isNotEmpty() &&
                    widgetSettings.title.orEmpty().isBlank())
            // Applies the pending binding values right away instead of on the next frame.
            executePendingBindings()

            recyclerView.apply {
                layoutManager = LinearLayoutManager(container.context)
                this.adapter = adapter
                setEmptyView(emptyView)
            }

            val state = widget.state
            if (state is FilesWidgetState) {
                synchronized(adapter) {
                    adapter.items.clear()
                    // A null response or file list leaves the adapter empty.
                    state.response?.files?.let { adapter.items.addAll(it) }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
