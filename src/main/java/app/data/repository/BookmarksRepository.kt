/*
 * Loads the user's bookmarked timeline items through the API interface, throwing HttpException on
 * an unsuccessful response and returning an empty list when a successful one has no body.
 */
package app.data.repository

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import listitems.TimelineItem
import retrofit2.HttpException

/** The items the user bookmarked, from the server. */
class BookmarksRepository(private val api: CoyoApiInterface) {

    suspend fun getBookmarks(): List<TimelineItem> {
        val response = api.getBookmarks()
        if (!response.isSuccessful) throw HttpException(response)
        return response.body().orEmpty()
    }
}
