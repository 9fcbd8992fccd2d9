/*
 * Shows the channels list and, once a session is active or restored, attaches a selection tracker
 * to its RecyclerView. The tracker goes to the channels view model, and an observer built by the
 * search view model reports its changes. A back press clears a selection whenever the search view
 * model counts selected items.
 */
package app.channels

import android.os.Bundle
import android.view.GestureDetector
import android.view.View

import androidx.lifecycle.ViewModelProvider

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy

import app.channel.ChannelRepository

import app.feed.ActivityNavigator as Navigator

import news.UserSettings

class ChannelsFragment : BaseFragment() {
    lateinit var channelRepository: ChannelRepository
    lateinit var navigator: Navigator
    lateinit var userSettings: UserSettings

    /**
     * Both view models come from a ViewModelProvider scoped to this fragment and are built on
     * first access, so the same instances outlive configuration changes.
     */
    private val channelsViewModel by lazy { ViewModelProvider(this)[ChannelsFragmentViewModel::class.java] }
    private val searchViewModel by lazy { ViewModelProvider(this)[ChannelsSearchViewModel::class.java] }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val session = requireActivityState().session
        // With neither an active nor a restored session, no tracker is built and the view model's
        // selectionTracker stays unset.
        if (!session.isActive() && !session.isRestored()) {
            return
        }

        val channelsViewModel = viewModel()

        // Wires up item selection for the channels list
        val builder = SelectionTracker.Builder(
            "channels",
            requireBinding().channelsFragmentRecyclerView,
            ChannelKeyProvider(requireBinding().channelsFragmentRecyclerView),
            ChannelDetailsLookup(requireBinding().channelsFragmentRecyclerView),
            StorageStrategy.createStringStorage()
        )

        val tracker = builder.build()

        val selectionObserver = searchViewModel.observerOf(tracker)
        tracker.addObserver(selectionObserver)

        channelsViewModel.selectionTracker = tracker
    }

    override fun handleBackPress(): Boolean {
        val searchViewModelValue = searchViewModel
        // Returns true only after clearing a selection; with nothing selected the press is left
        // unhandled here.
        return if (searchViewModelValue.selectedCount > 0) {
            searchViewModelValue.clearSelection()
            true
        } else {
            false
        }
    }

    override fun viewModel(): ChannelsFragmentViewModel = channelsViewModel
}
