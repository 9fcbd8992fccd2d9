package com.quaranix.messenger.android.feature.photo

import app.feed.BaseViewModel
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

/**
 * A photo's full-screen details (built by the app's graph, SwitchingProvider case 41).
 */
class PhotoDetailsViewModel(
    val coroutineContext: CoroutineContext,
    translationsRepository: TranslationsRepository,
) : BaseViewModel(translationsRepository)
