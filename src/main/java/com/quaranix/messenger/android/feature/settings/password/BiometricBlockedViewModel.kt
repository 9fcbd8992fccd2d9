package com.quaranix.messenger.android.feature.settings.password

import androidx.lifecycle.SavedStateHandle
import app.feed.BaseViewModel
import repository.TranslationsRepository

/**
 * The screen shown while biometric unlock is blocked (built by the app's graph, SwitchingProvider
 * case 3).
 */
class BiometricBlockedViewModel(
    translationsRepository: TranslationsRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository) {

    /** Why the screen shows; 2 leaves the app from it. */
    val mode: Int get() = savedStateHandle["mode"] ?: 0
}
