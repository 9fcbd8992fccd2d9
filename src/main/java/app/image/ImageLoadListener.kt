/*
 * Responds to the end of an image request: success does nothing, and failure leads to a retry.
 * Without an imageFileId, the failed target goes straight back to Q on requestOptions. With an id,
 * it launches downloadImage in the view model unless loadStates already has an entry for that id.
 * It then passes viewLifecycle and a handler to f on the distinct loadStates, and calls Q again
 * when the matching file is downloaded or any error arrives.
 */
package app.image

import androidx.lifecycle.f0_2
import androidx.lifecycle.k1_2
import com.bumptech.glide.j_2
import com.bumptech.glide.load.engine.GlideException
import com.quaranix.messenger.android.feature.ImageLoaderViewModel
import executor.ImageExecutors
import kotlinx.coroutines.launch
import load.ImageDataSource
import request.ImageRequestListener
import target.ImageTarget
import util.ComposeRuntimeError

internal class ImageLoadListener(
    private val viewLifecycle: f0_2,
    private val requestOptions: j_2?,
    private val imageLoaderViewModel: ImageLoaderViewModel,
    private val imageFileId: String?,
    private val senderId: String,
) : ImageRequestListener {
    override fun onResourceReady(resource: Any?, model: Any?, target: ImageTarget?, dataSource: ImageDataSource?, isFirstResource: Boolean) {
    }

    override fun onLoadFailed(e: GlideException?, target: ImageTarget?) =
        if (imageFileId == null) true.also {
            target?.let {
                requestOptions?.Q(it, null, requestOptions, ImageExecutors.defaultExecutor)
            }
        } else {
            // Start the download only if this file has no load state yet
            val loadStates = imageLoaderViewModel.loadStates.d()
            // A null map counts as having no entry and starts a download. An id already in the
            // map, in any state, skips it.
            if (loadStates == null || !loadStates.containsKey(imageFileId)) {
                k1_2.f(imageLoaderViewModel).launch {
                    imageLoaderViewModel.downloadImage(senderId, imageFileId)
                }
            }
            // Error calls Q without checking which file failed, while Downloaded must carry this
            // imageFileId.
            ComposeRuntimeError.distinct(imageLoaderViewModel.loadStates).f(viewLifecycle) { state ->
                when (state) {
                    is ImageLoadState.Started -> Unit

                    is ImageLoadState.Downloaded -> if (state.messageId == imageFileId) {
                        target?.let {
                            requestOptions?.Q(it, null, requestOptions, ImageExecutors.defaultExecutor)
                        }
                    }

                    is ImageLoadState.Error -> {
                        target?.let {
                            requestOptions?.Q(it, null, requestOptions, ImageExecutors.defaultExecutor)
                        }
                    }

                    is ImageLoadState.Unavailable -> Unit
                }
            }
            true
        }
}
