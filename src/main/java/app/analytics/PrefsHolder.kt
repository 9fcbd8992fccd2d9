/*
 * Keeps the given SharedPrefsStorage in the read-only storage property.
 */
package app.analytics

import app.storage.SharedPrefsStorage

class PrefsHolder(sharedPrefsStorage: SharedPrefsStorage) {
    val storage: SharedPrefsStorage;

    init {
        this.storage = sharedPrefsStorage;
    }
}
