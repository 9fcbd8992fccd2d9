/*
 * Shows a channel's attachments in a three-column grid. The view model supplies the toolbar title
 * and the attachment list, and each new list is submitted to the adapter. The adapter is built
 * from the injected image loader and ImageUrlFormatter. It reports photo clicks back to this
 * activity, which opens the media viewer at the clicked index.
 */
package com.quaranix.messenger.android.feature.channel.media

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.ImageUrlFormatter
import app.channel.attachments.AttachmentsAdapter
import app.channel.attachments.AttachmentsSpanSizeLookup
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityChannelAttachmentsBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import image.CoilImageLoader
import javax.inject.Inject
import photo.detail.OnClickPhotoGallery
import viewbinding.viewBinding

class ChannelAttachmentsActivity : BaseActivity(R.layout.activity_channel_attachments, 5), OnClickPhotoGallery {

    private val viewModel: ChannelAttachmentsViewModel by viewModels()
    private val binding by viewBinding(ActivityChannelAttachmentsBinding::bind)
    private val toolBarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    /**
     * The adapter is lazy, so it reads imageLoader and featureFlags only on first access in
     * onCreate. Reading it before those lateinit fields are set would throw
     * UninitializedPropertyAccessException.
     */
    val adapter by lazy { AttachmentsAdapter(imageLoader, featureFlags, this) }

    /**
     * The grid has 3 spans. The lookup set in onCreate decides how many of those 3 spans each item
     * takes.
     */
    private val layoutManager by lazy { GridLayoutManager(this, 3) }

    @Inject
    lateinit var imageLoader: CoilImageLoader

    @Inject
    lateinit var featureFlags: ImageUrlFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding the view model lets layout expressions read its fields. The lifecycle owner
        // keeps those LiveData values updating in the layout.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        layoutManager.spanSizeLookup = AttachmentsSpanSizeLookup(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setEmptyView(binding.emptyView)

        viewModel.title.observe(this) { toolBarBinding.title = it }
        toolBarBinding.backButton.setOnClickListener { finish() }

        // Every emission replaces the adapter's whole list through submitList.
        viewModel.attachments.observe(this) { adapter.submitList(it) }
    }

    /**
     * The clicked index and the full list go unchanged to the media viewer.
     */
    override fun onClickPhotoGallery(index: Int, list: List<String>) {
        mediaViewer().show(index, list)
    }
}
