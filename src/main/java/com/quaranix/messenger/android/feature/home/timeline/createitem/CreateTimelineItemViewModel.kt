package com.quaranix.messenger.android.feature.home.timeline.createitem

import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsTracker
import app.analytics.UniqueIdGenerator2
import app.error.ErrorHandler
import app.feed.BaseViewModel
import app.messaging.MessageStore
import app.settings.LockState
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

/**
 * Writing a new timeline post (built by the app's graph, SwitchingProvider case 19).
 */
class CreateTimelineItemViewModel(
    val errorHandler: ErrorHandler,
    val coroutineContext: CoroutineContext,
    val messageStore: MessageStore,
    val lockState: LockState,
    val uniqueIdGenerator: UniqueIdGenerator2,
    val analyticsTracker: AnalyticsTracker,
    translationsRepository: TranslationsRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository)
