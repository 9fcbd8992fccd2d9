/*
 * Shows one community list as a paged RecyclerView. The view model publishes communityPager, and
 * each page list is submitted to a private adapter. The adapter binds each row's community name
 * into a TextView and sends taps to ActivityNavigator.openCommunity. DIFF matches rows by
 * community id and compares their contents by full equality. The fragment should be created
 * through newInstance so that its argument is present.
 */
package community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import base.BaseFragment
import androidx.fragment.app.viewModels
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActivityNavigator
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesListViewModel
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/**
 * One tab of the communities screen: the communities of one list; a tap opens the community.
 */
class CommunitiesListFragment : BaseFragment(R.layout.fragment_communities_list) {

    /**
     * viewModels() scopes the view model to this fragment, so each tab has its own instance and
     * its own pager.
     */
    private val viewModel: CommunitiesListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view. A tap builds a navigator on the hosting activity
        // and opens the tapped row's community by id.
        val adapter = CommunitiesAdapter { ActivityNavigator(requireActivity()).openCommunity(it.community.id) }
        view.findViewById<RecyclerView>(R.id.communities_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // The pages are taken as CommunityListItem rows, and the suppression covers that unchecked
        // cast. Because the observer is tied to viewLifecycleOwner, submissions stop when the view
        // is destroyed.
        @Suppress("UNCHECKED_CAST")
        viewModel.communityPager.observe(viewLifecycleOwner) { adapter.submitList(it as androidx.paging.PagedList<CommunityListItem>) }
    }

    private class CommunitiesAdapter(private val onClick: (CommunityListItem) -> Unit) :
        PagedListAdapter<CommunityListItem, CommunitiesAdapter.Holder>(DIFF) {

        class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

        /**
         * The item_page root is cast to TextView, so that layout's root must be a TextView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_page, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * getItem returns null for a placeholder that has not loaded yet. Such a row shows an
             * empty name, and tapping it does nothing.
             */
            val item = getItem(position)
            holder.name.text = item?.community?.name.orEmpty()
            holder.itemView.setOnClickListener { item?.let(onClick) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CommunityListItem>() {
            // Two rows with the same community id are the same row. A renamed community is
            // therefore redrawn in place instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: CommunityListItem, newItem: CommunityListItem) =
                oldItem.community.id == newItem.community.id
            override fun areContentsTheSame(oldItem: CommunityListItem, newItem: CommunityListItem) = oldItem == newItem
        }

        /** The tab of localType; the view model reads it from the arguments. */
        fun newInstance(localType: CommunityLocalType) = CommunitiesListFragment().apply {
            // The type is stored as the enum constant's name, a String, not as the enum itself.
            arguments = bundleOf("communityLocalType" to localType.name)
        }
    }
}
