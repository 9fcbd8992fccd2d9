package launchpad

import com.quaranix.messenger.android.io.model.receive.LaunchpadLink

/** The launchpad as the dashboard's launchpad section reads it. */
interface BaseLaunchpadRepository {

    /** The launchpad's links, loaded from the server; null when they could not be loaded. */
    suspend fun getLaunchpad(): List<LaunchpadLink>?
}
