package content

/**
 * The landing pages the user may see, loaded from the server by start.
 */
class HomepageRepository(private val api: HomepageApi) {

    var homepages: List<Homepage> = emptyList()
        private set

    /**
     * Loads the landing pages; after a failed request the last loaded ones stay.
     */
    suspend fun start() {
        val response = api.getHomepages()
        if (response.isSuccessful) {
            homepages = response.body().orEmpty()
        }
    }

    /**
     * The landing page with this slug, loading the pages first when none are loaded.
     */
    suspend fun findBySlug(slug: String): Homepage? {
        if (homepages.isEmpty()) start()
        return homepages.firstOrNull { it.slug == slug }
    }
}
