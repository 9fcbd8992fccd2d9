/*
 * Shows the users who reacted as a paged list fed by ReactionsViewModel.pagedLikes. The view model
 * comes from a GraphViewModelFactory wrapping the default factory and the application's
 * AppComponent, so the host application must be a BaseCoyoApplication. newInstance puts the target
 * id and type into the arguments under key_id and key_type.
 */
package com.quaranix.messenger.android.feature.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.viewmodel.factory.GraphViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaranix.JoDi.engage.android.R
import contactlist.ContactsAdapter
import model.ChannelSummary

/** Who reacted to a target (the arguments key_id and key_type), page after page from the server. */
class ReactionsBottomSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_reactions_list) {

    private val viewModel: ReactionsViewModel by viewModels()

    /**
     * A new factory is built on each read, and requireActivity needs the fragment to be attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = GraphViewModelFactory(super.defaultViewModelProviderFactory, (requireActivity().application as BaseCoyoApplication).generatedComponent() as AppComponent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pages are diffed with ContactsAdapter.DIFF, so a new list only rebinds the rows that
        // changed.
        val adapter = object : PagedListAdapter<ChannelSummary, RecyclerView.ViewHolder>(ContactsAdapter.DIFF) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_reaction, parent, false)) {}

            // The item_user_reaction layout's root must be a TextView. A not-yet-loaded
            // placeholder gives null and shows blank.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = getItem(position)?.name
            }
        }
        view.findViewById<RecyclerView>(R.id.reactionsList).adapter = adapter
        // Tied to viewLifecycleOwner, so the observer stops with the view, not with the fragment.
        viewModel.pagedLikes.observe(viewLifecycleOwner, adapter::submitList)
    }

    companion object {
        fun newInstance(targetType: String, targetId: String) =
            ReactionsBottomSheet().apply { arguments = bundleOf("key_id" to targetId, "key_type" to targetType) }
    }
}
