package app.widgets

import app.homepage.ItemListAdapter
import app.list.ListItem
import com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse

/**
 * A widget that lists media files; its rows are replaced page by page.
 */
class MediaWidget(val itemAdapter: ItemListAdapter = ItemListAdapter()) {

    /** A media file as a row: its name and address. */
    data class MediaItem(val id: String, val name: String?, val url: String?, val contentType: String?) : ListItem

    companion object {
        fun toMediaItem(file: WidgetMediaFileResponse): MediaItem = MediaItem(file.id, file.name, file.url, file.contentType)
    }
}
