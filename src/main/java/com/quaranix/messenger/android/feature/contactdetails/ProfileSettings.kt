package com.quaranix.messenger.android.feature.contactdetails

import app.storage.SharedPrefsStorage

/**
 * The server settings a profile screen reads: the server's host and the signed-in user's global
 * permissions.
 */
class ProfileSettingsRepository(private val storage: SharedPrefsStorage) {

    class Settings(val host: String, val permissions: Set<String>)

    val settings: Settings get() = Settings(storage.getDomain(), storage.getGlobalPermissions())
}
