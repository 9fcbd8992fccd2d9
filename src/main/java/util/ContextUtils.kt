package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /**
     * The activity behind a view's context, found through any wrappers; the context itself when
     * no activity is wrapped.
     */
    @JvmStatic
    fun unwrap(context: Context): Context {
        var current = context
        while (current !is Activity && current is ContextWrapper) {
            val base = current.baseContext ?: break
            current = base
        }
        return current
    }
}
