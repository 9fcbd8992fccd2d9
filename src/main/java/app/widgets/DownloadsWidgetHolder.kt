/*
 * Binds a downloads widget as a vertical file list with a title and an empty-state message. bind
 * builds a new WidgetAppsAdapter and LinearLayoutManager on every call. It fills the data-binding
 * variables with translated texts and applies them, then replaces the adapter items with the
 * settings' file list.
 */
package app.widgets

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import attachments.WidgetAppsAdapter
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.DownloadsWidgetSettings
import databinding.WidgetDownloadsBinding
import app.feed.ActivityNavigator
import repository.TranslationsRepository
import widget.WidgetViewHolder
import widgetdata.Widget

class DownloadsWidgetHolder(
    binding: WidgetDownloadsBinding,
    private val navigator: ActivityNavigator,
    private val translationsRepository: TranslationsRepository
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        val downloadsAdapter = WidgetAppsAdapter(navigator)
        val widgetSettings = widget.settings as DownloadsWidgetSettings
        val binding = binding as WidgetDownloadsBinding

        binding.setEmptyText(
            translationsRepository.getTranslation(R.string.widget_downloads_empty),
        )
        // Title
        if (!widgetSettings.title.isNullOrBlank()) {
            // A non-blank title is wrapped in MutableLiveData; a null or blank one falls back to
            // the translated default title.
            binding.setTitle(MutableLiveData(widgetSettings.title))
        } else {
            binding.setTitle(translationsRepository.getTranslation(R.string.widget_downloads_default_title),
            )
        }

        // Pushes the pending empty text and title into the views now, not on the next frame.
        binding.executePendingBindings()

        binding.downloadsList.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = downloadsAdapter
            // binding.emptyView is registered as the list's empty view.
            setEmptyView(binding.emptyView)
        }

        val files = widgetSettings.files
        // Clear, refill and notify run while holding the adapter's lock; null files leave the
        // adapter empty.
        synchronized(downloadsAdapter) {
            downloadsAdapter.items.clear()
            if (files != null) {
                downloadsAdapter.items.addAll(files)
            }
            downloadsAdapter.notifyDataSetChanged()
        }
    }
}
