package base

import androidx.annotation.LayoutRes

/**
 * Base of the activities that show a single tracked screen of their own layout.
 */
open class AnalyticsTracker(@LayoutRes layoutId: Int = 0, screenId: Int = 0) : BaseActivity(layoutId, screenId)
