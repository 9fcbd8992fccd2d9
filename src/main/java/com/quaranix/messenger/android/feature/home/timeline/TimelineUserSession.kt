package com.quaranix.messenger.android.feature.home.timeline

import app.storage.SharedPrefsStorage

/**
 * What the signed-in user may do on the timeline and how they want it kept up to date.
 */
class TimelineUserSession(val prefs: SharedPrefsStorage) {

    val settings = Settings()

    /** The signed-in user's id. */
    fun userId(): String = prefs.getUserId()

    /** The user may write timeline posts. */
    fun canCreatePosts(): Boolean = prefs.getGlobalPermissions().contains(CREATE_TIMELINE_ITEM)

    /** The timeline reloads by itself when the screen comes back. */
    fun isAutoRefreshEnabled(): Boolean = prefs.preferenceStore.getBoolean(KEY_AUTO_REFRESH, false).get()

    inner class Settings {
        /** New posts show up while the timeline is open. */
        fun isLiveUpdateEnabled(): Boolean = prefs.preferenceStore.getBoolean(KEY_LIVE_UPDATE, false).get()
    }

    companion object {
        const val CREATE_TIMELINE_ITEM = "CREATE_TIMELINE_ITEM"
        const val KEY_AUTO_REFRESH = "key_timeline_auto_refresh"
        const val KEY_LIVE_UPDATE = "key_timeline_live_update"
    }
}
