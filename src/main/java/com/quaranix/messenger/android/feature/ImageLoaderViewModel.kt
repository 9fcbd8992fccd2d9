package com.quaranix.messenger.android.feature

import androidx.lifecycle.ViewModel

/**
 * Screen-wide state of image loading that the app's graph hands out (AppComponent's
 * imageLoaderViewModelProvider). Its load and preview-status members come with the image
 * callers (app/image/ImageLoadListener, app/feed/PreviewStatusLoader) when they join the build.
 */
class ImageLoaderViewModel : ViewModel() {
    lateinit var previewStatusRepository: app.messaging.PreviewStatusRepository

    /** The preview status of each file, by its server id. */
    val previewStatuses = androidx.lifecycle.MutableLiveData<Map<String, com.quaranix.messenger.android.io.model.receive.PreviewStatus>>()
}
