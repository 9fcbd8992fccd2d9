package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.Contact

/**
 * The people, pages and communities something can be shared or sent to.
 */
class TargetRepository(private val api: TargetApi) {

    /**
     * The first limit targets matching query, with the number of all matches; a failed request
     * emits nothing.
     */
    fun getTargets(query: String, limit: Int): Flow<Pair<List<Contact>, Int>> = flow {
        val response = api.getTargets(query, limit)
        val page = response.body()
        if (response.isSuccessful && page != null) {
            emit(page.content to page.total)
        }
    }
}
