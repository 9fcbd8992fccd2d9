package app.base

import androidx.annotation.LayoutRes
import com.google.android.material.snackbar.Snackbar

/**
 * Base of the activities that report errors in a snackbar.
 */
open class BaseActivity(@LayoutRes layoutId: Int = 0, screenId: Int = 0) : base.BaseActivity(layoutId, screenId) {

    fun showCustomSnackErrorMessage(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }
}
