package activity

import androidx.annotation.LayoutRes
import base.BaseActivity

/**
 * Base of the activities that bind their layout's views; they open other screens through navigator.
 */
open class BaseBindingActivity(@LayoutRes layoutId: Int = 0, screenId: Int = 0) : BaseActivity(layoutId, screenId)
