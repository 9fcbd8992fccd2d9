package com.quaranix.messenger.android.feature.apps

import androidx.lifecycle.SavedStateHandle
import app.feed.BaseViewModel
import repository.TranslationsRepository

/**
 * The apps that open as web pages (built by the app's graph, SwitchingProvider case 36).
 */
class NonNativeAppsViewModel(
    translationsRepository: TranslationsRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository)
