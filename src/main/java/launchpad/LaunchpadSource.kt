package launchpad

import com.quaranix.messenger.android.io.model.receive.LaunchpadLink
import kotlinx.coroutines.flow.Flow

/** The launchpad's links as the launchpad screen reads them. */
interface LaunchpadSource {

    /** The links loaded so far; emits again after every load. */
    fun observeLaunchpadLinks(): Flow<List<LaunchpadLink>?>

    /** Loads the links from the server; null when they could not be loaded. */
    suspend fun fetchLaunchpadLinks(): List<LaunchpadLink>?
}
