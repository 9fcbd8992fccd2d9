package data

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Brings the contact table up to date with the colleagues the server lists. The sync runs on
 * ioContext; when the server can't be reached or refuses, the stored colleagues stay as they are.
 */
class ContactSyncImpl(
    private val api: CoyoApiInterface,
    private val database: CoyoDatabase,
    private val ioContext: CoroutineContext,
) : ContactSync {

    override fun syncContacts(userId: String) {
        CoroutineScope(ioContext).launch {
            val response = try {
                api.getUsers()
            } catch (e: IOException) {
                return@launch
            }
            val contacts = response.body()
            if (response.isSuccessful && contacts != null) database.contactDao().upsertContacts(contacts)
        }
    }
}
