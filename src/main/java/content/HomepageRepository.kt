package content

import com.quaranix.messenger.android.io.model.receive.AppResponse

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

    /** The tabs of the custom feed appId; none when there is no app id or the request fails. */
    suspend fun getTabs(appId: String?): List<AppResponse> {
        if (appId == null) return emptyList()
        val response = api.getFeedTabs(appId)
        return if (response.isSuccessful) response.body().orEmpty() else emptyList()
    }

    /** The tabs of the home feed; none when the request fails. */
    suspend fun getHomepageTabs(): List<AppResponse> {
        val response = api.getHomepageTabs()
        return if (response.isSuccessful) response.body().orEmpty() else emptyList()
    }
}
