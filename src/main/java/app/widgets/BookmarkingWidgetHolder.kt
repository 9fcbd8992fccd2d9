/*
 * Binds a bookmarking widget's settings into its view. It sets the translated empty-state text and
 * a title, builds a fresh bookmark adapter for the list, and then loads the configured bookmarks
 * into that adapter.
 */
package app.widgets

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BookmarkingWidgetBinding
import app.feed.WorkspaceNavigator
import app.homepage.BookmarkAdapter
import app.model.Widget
import app.storage.SharedPrefsStorage
import app.translations.TranslationsRepository
import app.viewholder.WidgetViewHolder
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class BookmarkingWidgetHolder(
    binding: BookmarkingWidgetBinding,
    private val urlNavigator: WorkspaceNavigator,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val translationRepository: TranslationsRepository
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, widgetIndex: Int) {
        val settings = widget.settings as WidgetSettings.BookmarkingWidgetSettings
        val b = binding as BookmarkingWidgetBinding
        b.emptyText = translationRepository.getString(R.string.widget_bookmark_empty)
        b.titleText =
            if (settings.title?.trim().isNullOrEmpty()) {
                translationRepository.getString(R.string.widget_bookmark_default_title)
            } else {
                MutableLiveData(settings.title)
            }
        // A new adapter is made on every bind, so bookmarks from a previously bound widget never
        // stay in the list.
        val adapter = BookmarkAdapter(urlNavigator, sharedPrefsStorage)
        b.bookmarks.run {
            layoutManager = LinearLayoutManager(b.root.context)
            this.adapter = adapter
            setEmptyView(b.emptyState)
        }
        // Replace the adapter's list with the configured bookmarks
        val bookmarks = settings.bookmarks
        // Clearing, refilling and notifying all happen under the adapter's lock. Null bookmarks
        // leave the list empty, so the registered empty view applies.
        synchronized(adapter) {
            adapter.bookmarks.clear()
            if (bookmarks != null) {
                adapter.bookmarks.addAll(bookmarks)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
