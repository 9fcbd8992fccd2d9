package screen

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker

/**
 * The home dashboard's screen state (made by Koin): each start of the screen is tracked.
 */
class ScreenViewModel(private val analyticsTracker: AnalyticsTracker) : ViewModel() {

    fun onScreenStart() = analyticsTracker.trackScreen("Home")
}
