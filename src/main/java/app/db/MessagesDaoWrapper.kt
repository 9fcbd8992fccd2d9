package app.db

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import dao.ChannelDataDaoImpl
import dao.MessageDao

/**
 * Access to the stored chat messages, made by AppComponent for ChannelMessageScope.
 */
class MessagesDaoWrapper(database: CoyoDatabase) {

    val messageDao: MessageDao = database.messageDao()

    /** The channel members; its callers run its prepared delete inline. */
    val channelDataDao: ChannelDataDaoImpl = database.channelDataDao() as ChannelDataDaoImpl
}
