package channeldetails

import androidx.annotation.LayoutRes
import ui.BaseActivity
import com.quaranix.messenger.android.feature.channel.details.ChannelDetailsViewModel
import com.quaranix.messenger.android.paging.UIPagedListState
import detailslist.ChannelDetailsAdapter
import paging.TimelineEmptyState

/**
 * Base of a channel's details screen: the members of detailsViewModel's channel fill
 * detailsAdapter, the screen closes once the channel is archived, and each start asks for the
 * channel anew through onPagedListStateChanged.
 */
abstract class MoreOptionsCallback(@LayoutRes layoutId: Int, kind: Int) : BaseActivity(layoutId, kind) {

    abstract fun detailsViewModel(): ChannelDetailsViewModel

    abstract fun detailsAdapter(): ChannelDetailsAdapter

    abstract fun onPagedListStateChanged(pagedListState: TimelineEmptyState)

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        detailsViewModel().channel.observe(this) { detailsAdapter().submitList(it.members) }
        detailsViewModel().archived.observe(this) { if (it) finish() }
    }

    override fun onStart() {
        super.onStart()
        onPagedListStateChanged(if (detailsAdapter().itemCount == 0) UIPagedListState.LOADING else UIPagedListState.FILLED)
    }
}
