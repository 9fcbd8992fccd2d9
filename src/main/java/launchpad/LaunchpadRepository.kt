package launchpad

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LaunchpadLink
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The launchpad's links, loaded from the server; the last loaded list is kept for the screens
 * that observe it.
 */
class LaunchpadRepository(private val api: CoyoApiInterface) : LaunchpadSource, BaseLaunchpadRepository {

    private val links = MutableStateFlow<List<LaunchpadLink>?>(null)

    override fun observeLaunchpadLinks(): Flow<List<LaunchpadLink>?> = links

    /** A failed load keeps the links loaded before. */
    override suspend fun fetchLaunchpadLinks(): List<LaunchpadLink>? {
        val response = try {
            api.getLaunchpadLinks()
        } catch (e: IOException) {
            return null
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return null
        links.value = body
        return body
    }

    override suspend fun getLaunchpad(): List<LaunchpadLink>? = fetchLaunchpadLinks()
}
