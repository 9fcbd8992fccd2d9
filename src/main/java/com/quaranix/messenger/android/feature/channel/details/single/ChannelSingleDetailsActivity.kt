/*
 * Shows the details screen for one channel. The MoreOptionsCallback base type gets its view model
 * and list adapter through the two overrides below. onCreate sets up a vertical list, the toolbar
 * and the archive button, and it copies each channel value the view model emits into the layout
 * binding. Every paged-list state change asks ComposeRuntimeError to refresh with the view model's
 * refreshTrigger.
 */
package com.quaranix.messenger.android.feature.channel.details.single

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import channeldetails.MoreOptionsCallback
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityChannelDetailsBinding
import com.quaranix.messenger.android.feature.channel.details.ChannelDetailsViewModel
import detailslist.ChannelDetailsAdapter
import indication.IndicationKt
import javax.inject.Inject
import livedata.ComposeRuntimeError
import paging.TimelineEmptyState
import viewbinding.viewBinding

class ChannelSingleDetailsActivity : MoreOptionsCallback(R.layout.activity_channel_details, 1) {

    private val binding by viewBinding(ActivityChannelDetailsBinding::bind)

    /**
     * The adapter is built lazily, on first access. After that, onCreate and detailsAdapter() both
     * get the same instance.
     */
    private val adapter by lazy {
        ChannelDetailsAdapter(this)
    }

    private val viewModel: ChannelDetailsViewModel by viewModels()

    /**
     * This override and detailsAdapter() are how the base type reaches this screen's view model
     * and adapter.
     */
    override fun detailsViewModel(): ChannelDetailsViewModel = viewModel

    override fun detailsAdapter() = adapter

    @Inject
    lateinit var navigator: IndicationKt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets the layout's LiveData bindings update only while this
        // activity is in an active state.
        binding.lifecycleOwner = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = detailsAdapter()

        setSupportActionBar(binding.toolbar)
        // Each channel emission replaces binding.channel, so the layout re-renders the latest
        // value.
        viewModel.channel.observe(this) { binding.channel = it }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.toolbarTitle.text = getString(R.string.messaging_channel_details)
        binding.archiveButton.text = getString(R.string.messaging_channel_archive)
        // Archiving is left to the view model. The activity stays open after the click.
        binding.archiveButton.setOnClickListener {
            viewModel.archive()
        }
    }

    /**
     * The state argument is not read. Any state change triggers the same refresh.
     */
    override fun onPagedListStateChanged(
         pagedListState: TimelineEmptyState
    ) {
        ComposeRuntimeError.refresh(viewModel.refreshTrigger)
    }
}
