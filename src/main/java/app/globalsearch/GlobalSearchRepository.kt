package app.globalsearch

import app.repository.SearchRepository
import com.quaranix.messenger.android.feature.globalsearch.model.GlobalSearchGroupedUiModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The search over everything (people, pages, communities, articles, posts, events) behind the
 * global search screen.
 */
class GlobalSearchRepository(private val api: GlobalSearchApi) : SearchRepository {
    override suspend fun search(term: String): Response<List<GlobalSearchResult>> = api.search(term)
}

interface GlobalSearchApi {
    @GET("api/search")
    suspend fun search(@Query("term") term: String): Response<List<GlobalSearchResult>>
}

/** One thing the global search found; type is user, page, workspace, blog-article, timeline-item or event. */
data class GlobalSearchResult(
    val id: String,
    val type: String,
    val title: String,
    val senderId: String? = null,
    val appId: String? = null,
) : GlobalSearchGroupedUiModel
