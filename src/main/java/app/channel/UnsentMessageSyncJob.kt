/*
 * Watches the local message tables and passes onUnsentMessagesChanged a Boolean saying whether any
 * message still has no server id.
 */
package app.channel

import app.database.QueryFlows
import app.storage.MessageCountQuery
import app.util.SqlQuery
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

suspend fun MesssageCursorDataSource.syncUnsentMessages() {
    val dao = messagesDaoWrapper.dao
    // The left joins can give several rows for one message, but only whether any row exists is
    // used.
    val query = SqlQuery.create(
        0,
        "SELECT 0 FROM message LEFT JOIN message_attachment ON (message.id = message_attachment.messageId) LEFT JOIN attachment ON (message_attachment.attachmentId = attachment.id) LEFT JOIN file_upload ON (file_upload.serverUid = attachment.serverId) WHERE message.serverId IS NULL"
    )

    // Tables observed by the flow.
    val tables = arrayOf("message", "message_attachment", "attachment", "file_upload")
    // The flow re-runs the query whenever one of the four tables changes. Since retryWhen always
    // returns true, each failure is reported and the query restarted. collect suspends this
    // function for as long as the flow runs.
    QueryFlows
        .createFlow(
            dao.database,
            tables,
            MessageCountQuery(dao, query, 4)
        )
        .map {
            // Any row means at least one unsent message; an empty result gives false.
            it.isNotEmpty()
        }
        .onStart { }
        .retryWhen { cause, _ -> reportSyncError(cause); true }
        .catch { reportSyncError(it) }
        .collect { hasUnsentMessages -> onUnsentMessagesChanged(hasUnsentMessages) }
}
