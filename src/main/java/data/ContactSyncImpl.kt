package data

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Brings the contact table up to date with the colleagues the server lists, and puts those who
 * joined recently and arrive here for the first time into new_colleague. The sync runs on
 * ioContext; when the server can't be reached or refuses, the stored colleagues stay as they are.
 */
class ContactSyncImpl(
    private val api: CoyoApiInterface,
    val database: CoyoDatabase,
    private val ioContext: CoroutineContext,
) : ContactSync {

    override fun syncContacts(userId: String) {
        CoroutineScope(ioContext).launch { sync() }
    }

    suspend fun sync() {
        val response = try {
            api.getUsers()
        } catch (e: IOException) {
            return
        }
        val contacts = response.body()
        if (!response.isSuccessful || contacts == null) return
        val newColleagues = try {
            api.getNewColleagues().body().orEmpty()
        } catch (e: IOException) {
            emptyList()
        }
        database.runInTransaction {
            val db = database.openHelper.writableDatabase
            val stored = db.query("SELECT id FROM contact").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }
            database.contactDao().upsertContacts(contacts)
            newColleagues.filter { it.id !in stored }.forEach { db.execSQL("INSERT OR IGNORE INTO new_colleague (id) VALUES (?)", arrayOf(it.id)) }
        }
    }
}
