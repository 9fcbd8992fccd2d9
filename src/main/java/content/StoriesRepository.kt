package content

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.io.IOException

/** The stories the user can watch. */
class StoriesRepository(private val api: CoyoApiInterface) {

    /** Whether there is any story to watch; false when the server can't say. */
    suspend fun hasStories(): Boolean {
        val response = try {
            api.getStories()
        } catch (e: IOException) {
            return false
        }
        return response.isSuccessful && !response.body().isNullOrEmpty()
    }
}
