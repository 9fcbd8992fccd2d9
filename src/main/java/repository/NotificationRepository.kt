package repository

import androidx.lifecycle.LiveData
import app.database.NotificationDao

/**
 * The user's notifications: stored on the device, fetched from the server page by page.
 */
class NotificationRepository(val notificationDao: NotificationDao, private val api: NotificationApi) {

    val unreadNotificationCount: LiveData<Int> by lazy { notificationDao.getUnreadCount() }

    /**
     * Fetches the page after the stored notifications and stores it; nothing when the stored ones
     * end in a part page, which was the server's last. False when the request failed.
     */
    suspend fun fetchNextPage(pageSize: Int = PAGE_SIZE): Boolean {
        val count = notificationDao.count()
        return count % pageSize != 0 || fetchPage(count / pageSize, pageSize)
    }

    /**
     * Fetches page (0 is the newest) of the notifications and stores it, with replace in place of
     * the stored ones; false when the request failed.
     */
    suspend fun fetchPage(page: Int, pageSize: Int = PAGE_SIZE, replace: Boolean = false): Boolean {
        val response = api.getNotifications(page, pageSize)
        if (!response.isSuccessful) return false
        notificationDao.database.runInTransaction {
            if (replace) notificationDao.deleteAll()
            notificationDao.insertAll(response.body().orEmpty())
        }
        return true
    }

    /** Marks all notifications read at the server and, once it took that, on the device. */
    suspend fun markAllAsRead(): retrofit2.Response<Unit> = api.markAllAsRead().also { if (it.isSuccessful) notificationDao.markAllSeen() }

    /** What the notification leads to and who caused it; the server counts it as seen. */
    suspend fun getNotification(id: String): retrofit2.Response<bg.NotificationDetails> = api.getNotification(id)

    companion object {
        const val PAGE_SIZE = 10
    }
}
