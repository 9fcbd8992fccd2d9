package app.channel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.channel.ChannelViewModel

/**
 * Scrolls the message list where the screen asks once the messages change, and shows the
 * "newest" button while newer messages lie below.
 */
class ScrollController(val activity: ChannelActivity) {
    lateinit var viewModel: ChannelViewModel

    var showAttachmentsMode = ShowAttachmentsMode.NONE

    /** Also fetches older messages once the oldest loaded one is in view. */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            activity.binding.newestNavigation.visibility =
                if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count > 0 && (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == count - 1) {
                viewModel.loadOlder()
            }
        }
    }

    /**
     * Applies the pending scroll once. The list is newest first, so both the last message and,
     * with no read state stored, the first unread one are at position 0.
     */
    fun onMessagesChanged() {
        when (showAttachmentsMode) {
            ShowAttachmentsMode.NONE -> Unit
            ShowAttachmentsMode.SCROLL_TO_LAST_MESSAGE, ShowAttachmentsMode.SCROLL_TO_FIRST_UNREAD_MESSAGE -> {
                activity.binding.recyclerView.scrollToPosition(0)
                showAttachmentsMode = ShowAttachmentsMode.NONE
            }
        }
    }
}
