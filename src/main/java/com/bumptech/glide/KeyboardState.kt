package com.bumptech.glide

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Whether the soft keyboard shows over an activity (the app's own helper, whatever its package).
 */
object KeyboardState {

    @JvmStatic
    fun isVisible(activity: Activity?): Boolean {
        val root = activity?.window?.decorView ?: return false
        return ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }
}
