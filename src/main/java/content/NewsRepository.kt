package content

/**
 * The news articles stored on the device, as the notifications list looks them up.
 */
class NewsRepository(private val newsUrlDao: NewsUrlDao) {

    suspend fun findNewsIdByUrl(url: String): String? = newsUrlDao.findIdByUrl(url)
}
