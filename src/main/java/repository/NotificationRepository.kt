package repository

import androidx.lifecycle.LiveData
import app.database.NotificationDao

/**
 * The user's notifications: stored on the device, fetched from the server page by page.
 */
class NotificationRepository(val notificationDao: NotificationDao, private val api: NotificationApi) {

    val unreadNotificationCount: LiveData<Int> by lazy { notificationDao.getUnreadCount() }

    /**
     * Fetches the page after the stored notifications and stores it; false when the request failed.
     */
    suspend fun fetchNextPage(pageSize: Int = PAGE_SIZE): Boolean {
        val page = notificationDao.count() / pageSize
        val response = api.getNotifications(page, pageSize)
        if (!response.isSuccessful) return false
        notificationDao.insertAll(response.body().orEmpty())
        return true
    }

    /** Marks all notifications read at the server. */
    suspend fun markAllAsRead(): retrofit2.Response<Unit> = api.markAllAsRead()

    companion object {
        const val PAGE_SIZE = 10
    }
}
