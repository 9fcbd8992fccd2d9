package com.quaranix.messenger.android.feature.bookmark

import app.analytics.AnalyticsTracker
import app.feed.BaseViewModel
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

/**
 * The user's saved bookmarks (built by the app's graph, SwitchingProvider case 46).
 */
class SavedBookmarkViewModel(
    translationsRepository: TranslationsRepository,
    val analyticsTracker: AnalyticsTracker,
    val coroutineContext: CoroutineContext,
) : BaseViewModel(translationsRepository)
