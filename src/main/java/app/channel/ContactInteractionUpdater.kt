/*
 * Adds one to the interactions counter of every listed contact with a single UPDATE. The statement
 * has one placeholder per id, binds the ids in list order, and runs in a transaction that is
 * committed only if the update returns without an exception.
 */
package app.channel

import androidx.room.util.appendPlaceholders
import com.quaranix.messenger.android.feature.channel.ChannelViewModel

class ContactInteractionUpdater(
    private val viewModel: ChannelViewModel,
    private val contactIds: List<String>) {

    fun update() {
        val database = viewModel.contactRepository.contactDao.database
        database.assertNotSuspendingTransaction()
        val builder = StringBuilder()
        builder.append("UPDATE contact set interactions = interactions + 1 WHERE id IN (")
        // Appends one comma-separated placeholder per id; three ids give "?,?,?".
        appendPlaceholders(builder, contactIds.size)
        val statement = database.compileStatement(builder.append(")").toString())
        // statement arguments are 1-based
        var index = 1
        for (contactId in contactIds) {
            if (contactId == null) {
                statement.bindNull(index)
            } else {
                statement.bindString(index, contactId)
            }
            index++
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            // The nested finally closes the statement even if ending the transaction throws.
            try {
                database.endTransaction()
            } finally {
                statement.close()
            }
        }
    }
}
