package com.quaranix.messenger.android.feature.photo

import androidx.lifecycle.MutableLiveData
import app.feed.BaseViewModel
import app.photos.PhotoRepository
import photo.detail.ShareRequest
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

/**
 * A photo's full-screen details (built by the app's graph, SwitchingProvider case 41). share
 * receives the file of an image to share, or null when it could not be fetched.
 */
class PhotoDetailsViewModel(
    val imageLoader: PhotoRepository,
    val coroutineContext: CoroutineContext,
    translationsRepository: TranslationsRepository,
) : BaseViewModel(translationsRepository) {

    val share = MutableLiveData<ShareRequest?>()
}
