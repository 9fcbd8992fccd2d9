package com.quaranix.messenger.android.feature.apps

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext

/**
 * The list of all apps of the intranet (built by the app's graph, SwitchingProvider case 2).
 */
class AllAppsViewModel(
    val coroutineContext: CoroutineContext,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
