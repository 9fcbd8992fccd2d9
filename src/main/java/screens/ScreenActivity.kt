package screens

import androidx.annotation.LayoutRes

/**
 * Base of the detail screens: the app's base activity with its layout and screen id.
 */
abstract class ScreenActivity(@LayoutRes layoutId: Int, screenId: Int) : base.BaseActivity(layoutId, screenId)
