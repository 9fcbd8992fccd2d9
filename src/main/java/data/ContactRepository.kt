package data

import app.storage.SharedPrefsStorage
import model.ChannelSummary
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.UserResponse

/**
 * The user's colleagues, kept in sync by contactSync.
 */
class ContactRepository(val sharedPrefsStorage: SharedPrefsStorage, val contactSync: ContactSync, private val api: CoyoApiInterface) {

    /**
     * The colleagues mentioned under these names, in order; no colleague store is kept on the
     * device, so each carries its name only.
     */
    fun findContacts(names: List<String>): List<ChannelSummary> = names.map { ChannelSummary(name = it) }

    /** The colleague with this id as the server knows it; null when the server has none. */
    suspend fun findById(id: String): UserResponse? = api.getUser(id).body()
}
