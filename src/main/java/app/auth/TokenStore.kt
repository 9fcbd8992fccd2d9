package app.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The shared module's token store, kept in the preferences DataStore that Koin provides.
 */
class TokenStore(val dataStore: DataStore<Preferences>)
