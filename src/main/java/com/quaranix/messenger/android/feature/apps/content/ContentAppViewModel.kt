package com.quaranix.messenger.android.feature.apps.content

import androidx.lifecycle.SavedStateHandle
import app.feed.BaseViewModel
import app.storage.SharedPrefsStorage
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

/**
 * A content app's screen (built by the app's graph, SwitchingProvider case 15).
 */
class ContentAppViewModel(
    translationsRepository: TranslationsRepository,
    val sharedPrefsStorage: SharedPrefsStorage,
    val coroutineContext: CoroutineContext,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository)
