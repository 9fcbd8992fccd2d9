/*
 * Pages through a list of images in a ViewPager and shares the shown one. The image list, the
 * start index and the adapter come from PhotoDetailSupplier, and the binding comes from
 * PhotoDetailBindingFunction. The share menu item loads the current image's file in the view model
 * on the IO dispatcher. The view model's share LiveData then delivers the file, which goes out
 * through a FileProvider uri in a chooser.
 */
package com.quaranix.messenger.android.feature.photo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.databinding.ActivityPhotoDetailBinding
import app.di.ActivityComponentImpl
import app.di.PhotoDetailsAdapterFactory
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import photo.detail.PhotoDetailBindingFunction
import photo.detail.PhotoDetailClickListener
import photo.detail.PhotoDetailSupplier
import photo.detail.PhotoDetailsAdapter
import photo.detail.loadImageFile

/**
 * The photo viewer: pages through the images of the "imageList" extra from "selected_image_index";
 * a tap on an image shows or hides the toolbar, whose share action hands the shown image to other
 * apps.
 */
class PhotoDetailActivity : BaseActivity(R.layout.activity_photo_detail, 41) {

    /** The graph's objects the adapter is made from. */
    lateinit var photoDetailsAdapterFactory: PhotoDetailsAdapterFactory

    lateinit var binding: ActivityPhotoDetailBinding

    val viewModel by viewModels<PhotoDetailsViewModel>()

    /**
     * Evaluated on first use, which is inside onCreate.
     */
    @Suppress("UNCHECKED_CAST")
    private val images by lazy { PhotoDetailSupplier(this, 0)() as List<ImageSource> }

    private val adapter by lazy { PhotoDetailSupplier(this, 2)() as PhotoDetailsAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs, using the activity's component.
        photoDetailsAdapterFactory = PhotoDetailsAdapterFactory(ActivityComponentImpl(this, component))
        super.onCreate(savedInstanceState)
        binding = PhotoDetailBindingFunction(findViewById<View>(R.id.viewPager).parent) as ActivityPhotoDetailBinding
        binding.toolbar.setNavigationOnClickListener(PhotoDetailClickListener(this, 0))
        binding.toolbar.menu.add(R.string.photo_detail_share).setOnMenuItemClickListener {
            // The image on the page shown at tap time.
            val image = images[binding.viewPager.currentItem]
            // The file is loaded off the main thread; the outcome arrives later through
            // viewModel.share.
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadImageFile(image) }
            true
        }
        binding.viewPager.adapter = adapter
        adapter.submitList(images)
        // false jumps straight to the start page without a scroll animation.
        binding.viewPager.setCurrentItem(PhotoDetailSupplier(this, 1)() as Int, false)
        viewModel.share.observe(this) { request ->
            if (request == null) return@observe
            // Consumes the request, so a re-delivered value after a rotation does not open the
            // chooser again.
            viewModel.share.value = null
            // The authority must match a provider declared as "<package>.fileprovider", or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", request.image)
            // The read grant lets the receiving app open the content uri.
            val send = Intent(Intent.ACTION_SEND).setType(request.type).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, null))
        }
    }
}
