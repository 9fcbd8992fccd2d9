package data

import app.storage.SharedPrefsStorage
import model.ChannelSummary

/**
 * The user's colleagues, kept in sync by contactSync.
 */
class ContactRepository(val sharedPrefsStorage: SharedPrefsStorage, val contactSync: ContactSync) {

    /**
     * The colleagues mentioned under these names, in order; no colleague store is kept on the
     * device, so each carries its name only.
     */
    fun findContacts(names: List<String>): List<ChannelSummary> = names.map { ChannelSummary(name = it) }
}
