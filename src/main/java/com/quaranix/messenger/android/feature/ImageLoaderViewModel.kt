package com.quaranix.messenger.android.feature

import androidx.lifecycle.ViewModel

/**
 * Screen-wide state of image loading that the app's graph hands out (AppComponent's
 * imageLoaderViewModelProvider). Its load and preview-status members come with the image
 * callers (app/image/ImageLoadListener, app/feed/PreviewStatusLoader) when they join the build.
 */
class ImageLoaderViewModel : ViewModel()
