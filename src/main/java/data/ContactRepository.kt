package data

import app.search.filter.ContactDao
import app.storage.SharedPrefsStorage
import model.ChannelSummary
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.UserResponse
import com.quaranix.messenger.android.io.model.send.ReportRequest
import java.io.IOException

/**
 * The user's colleagues, kept in sync by contactSync.
 */
class ContactRepository(val sharedPrefsStorage: SharedPrefsStorage, val contactSync: ContactSync, private val api: CoyoApiInterface, val contactDao: ContactDao) {

    /**
     * The colleagues mentioned under these names, in order; no colleague store is kept on the
     * device, so each carries its name only.
     */
    fun findContacts(names: List<String>): List<ChannelSummary> = names.map { ChannelSummary(name = it) }

    /** The colleague with this id as the server knows it; null when the server has none. */
    suspend fun findById(id: String): UserResponse? = api.getUser(id).body()

    /** Reports the colleague with this id for the reason given; true when the server took the report. */
    suspend fun report(id: String, reason: String): Boolean = try {
        api.reportItem("users", id, ReportRequest(reason, false)).isSuccessful
    } catch (e: IOException) {
        false
    }
}
