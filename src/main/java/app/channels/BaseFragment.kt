/*
 * Drives the channels tab. onCreateView inflates the binding. onViewCreated connects the list, the
 * search field and the empty text to ChannelListViewModel and starts its load.
 * ChannelsSearchViewModel's selection count then opens, retitles or closes an action mode. The
 * binding and the action mode are the state these callbacks share, and both exist only between
 * onCreateView and onDestroyView; onDestroyView ends the mode before it drops the binding.
 * setMenuVisibility sets up the home screen's floating button whenever the tab becomes visible,
 * and the subclass supplies the view model whose tracker decides which rows are drawn as selected.
 */
package app.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ChannelsFragmentBinding
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.feature.home.SelectionModeListener
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity
import android.content.Intent
import com.quaranix.messenger.android.feature.home.channellist.ChannelListFragment
import com.quaranix.messenger.android.feature.home.channellist.ChannelListViewModel

/**
 * Base of the channel list screen, the home screen's channels tab: it shows the channels of
 * ChannelListViewModel's query (pinned first) with its search field, and runs a selection mode (an
 * action mode the host is told of) while channels are selected.
 */
abstract class BaseFragment : ChannelListFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view; read it through requireBinding.
     */
    private var binding: ChannelsFragmentBinding? = null
    /**
     * The running selection mode, or null. SelectionModeCallback resets it when the mode is
     * destroyed, so the next positive count starts a new mode.
     */
    private var actionMode: ActionMode? = null

    /**
     * Supplied by the subclass; its selectionTracker, when set, decides which rows the adapter
     * highlights.
     */
    abstract fun viewModel(): ChannelsFragmentViewModel

    /**
     * Throws IllegalStateException outside the view's lifetime, for instance from a callback that
     * arrives after onDestroyView.
     */
    fun requireBinding(): ChannelsFragmentBinding = checkNotNull(binding) { "The channels tab has no view" }

    /**
     * A new wrapper around the application's shared preferences storage is built on each call; it
     * keeps no state of its own.
     */
    fun requireActivityState(): ActivityState =
        ActivityState(ActivityState.Session((requireActivity().application as CoyoApplication).sharedPrefsStorage))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChannelsFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        val viewModel = viewModel()
        // Scoped to the fragment, so the query and its results survive view recreation for as long
        // as the fragment lives.
        val list = ViewModelProvider(this)[ChannelListViewModel::class.java]
        // A row counts as selected only when a tracker exists and reports its id; without a
        // tracker every row is drawn unselected.
        val adapter = ChannelsAdapter({ viewModel.selectionTracker?.isSelected(it) == true }) {
            app.feed.ActivityNavigator(requireActivity()).openChannel(it, false)
        }
        binding.channelsFragmentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.channelsFragmentRecyclerView.adapter = adapter
        // Each edit replaces the search input; a null Editable becomes an empty string, which
        // counts as no search.
        binding.channelsFragmentSearch.doAfterTextChanged { list.searchInput = it?.toString().orEmpty() }
        // Null rows are dropped before submitting. The empty text shows only for an empty result:
        // it reads as no channels when the search is blank, even if it is all spaces, and as
        // nothing found otherwise.
        list.searchResults.observe(viewLifecycleOwner) { rows ->
            val channels = rows.orEmpty().filterNotNull()
            adapter.submitList(channels)
            binding.channelsFragmentEmptyText.isVisible = channels.isEmpty()
            binding.channelsFragmentEmptyText.setText(
                if (list.searchInput.isBlank()) R.string.empty_state_channels else R.string.state_channel_list_nothing_found
            )
        }
        list.loadChannels()
        val selection = ViewModelProvider(this)[ChannelsSearchViewModel::class.java]
        // Every change of the count goes to showSelectionMode; the LiveData also delivers its
        // current value (0 at first) when the view starts, which finishes nothing.
        selection.selection.observe(viewLifecycleOwner) { count -> showSelectionMode(count, selection) }
    }

    /** While the tab is the active one, the home screen's create button starts a new chat. */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Outside HomeActivity nothing happens, and while the tab is hidden the button is left
        // untouched.
        val home = activity as? HomeActivity ?: return
        if (!menuVisible) return
        home.binding.floatActionButton.apply {
            setImageResource(R.drawable.ic_new_chat)
            contentDescription = getString(R.string.messaging_new_chat)
            // The icon, description and listener are set again on every visible call, so they
            // apply even if the button was changed while the tab was hidden.
            setOnClickListener { startActivity(Intent(home, CreateChannelActivity::class.java)) }
            show()
        }
    }

    override fun onDestroyView() {
        // The mode is finished first, so its destroy callback clears the selection and tells the
        // host before the list goes away.
        actionMode?.finish()
        binding = null
        super.onDestroyView()
    }

    private fun showSelectionMode(count: Int, selection: ChannelsSearchViewModel) {
        // A positive count reuses the running mode or starts one. The start gives null when the
        // host is not an AppCompatActivity or refuses the mode, and then nothing is shown. For
        // example, count 3 sets the title from channels_selected_count with 3.
        if (count > 0) {
            val mode = actionMode
                ?: (activity as? AppCompatActivity)?.startSupportActionMode(SelectionModeCallback(selection))
                ?: return
            actionMode = mode
            mode.title = getString(R.string.channels_selected_count, count)
        } else {
            // Zero finishes the mode, which through SelectionModeCallback clears the selection and
            // resets actionMode; with no mode running it does nothing.
            actionMode?.finish()
        }
    }

    /** Tells the host when the selection mode starts and ends; closing it clears the selection. */
    private inner class SelectionModeCallback(private val selection: ChannelsSearchViewModel) : ActionMode.Callback {

        /**
         * The host hears of the mode before true lets it start.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            (activity as? SelectionModeListener)?.onSelectionModeStarted(mode)
            return true
        }

        /**
         * There is nothing to refresh, so false reports the menu as unchanged.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode) {
            // actionMode is cleared before the selection, so if the count then drops to 0,
            // showSelectionMode finds no mode to finish a second time.
            actionMode = null
            selection.clearSelection()
            (activity as? SelectionModeListener)?.onSelectionModeFinished(mode)
        }
    }
}
