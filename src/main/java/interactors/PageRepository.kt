package interactors

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import dao.PageDao

/**
 * The pages the user can see: fetched from the server into the page store that the lists read.
 */
class PageRepository(val api: CoyoApiInterface, private val pageDao: PageDao) {

    /** Fetches the pages and stores them; false when the server did not answer with them. */
    /** The pages the user subscribed to; null when they could not be loaded. */
    suspend fun getMyPages(): List<com.quaranix.messenger.android.io.persistence.data.Page>? {
        val response = api.getPages()
        return if (response.isSuccessful) response.body()?.filter { it.subscribed } else null
    }

    /** The page with id or slug idOrSlug as the server has it; null when the server has none. */
    suspend fun getPage(idOrSlug: String): com.quaranix.messenger.android.io.persistence.data.Page? = api.getPage(idOrSlug).body()

    /** Subscribes to page or ends the subscription, then stores the pages as the server has them. */
    suspend fun setSubscribed(page: com.quaranix.messenger.android.io.persistence.data.Page, subscribed: Boolean) {
        val response = if (subscribed) api.subscribePage(page.id) else api.unsubscribePage(page.id)
        if (response.isSuccessful) refreshPages()
    }

    suspend fun refreshPages(): Boolean {
        val response = api.getPages()
        val pages = response.body()
        if (!response.isSuccessful || pages == null) return false
        pageDao.insertPages(pages)
        return true
    }
}
