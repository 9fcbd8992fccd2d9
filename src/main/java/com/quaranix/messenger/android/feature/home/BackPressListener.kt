package com.quaranix.messenger.android.feature.home

/**
 * A screen that handles back presses itself.
 */
interface BackPressListener {
    fun onBackPressed()
}
