package com.quaranix.messenger.android.feature.fileDetails

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.feed.FeatureManager

/**
 * A file's details screen (built by the app's graph, SwitchingProvider case 26).
 */
class FileDetailsViewModel(
    val analyticsTracker: AnalyticsTracker,
    val featureManager: FeatureManager,
) : ViewModel()
