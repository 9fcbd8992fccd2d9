package app.search.filter

import com.quaranix.messenger.android.io.persistence.CoyoDatabase

/**
 * The sync markers kept in the local database: each channel row's updatedId, the newest change the
 * message sync has taken for it. clear() drops them, so the next sync starts afresh.
 */
class NavigationTarget(private val coyoDatabase: CoyoDatabase) {

    fun clear() {
        coyoDatabase.openHelper.writableDatabase.execSQL("UPDATE channel SET updatedId = NULL")
    }
}
