package app.messaging

import java.io.IOException

/** One try of a sync run for the signed-in user. */
class KeycloakSyncTask(private val service: FeatureRepository, private val action: suspend () -> Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = action()
}

/** Runs block, again up to times in all while it fails for want of a connection. */
suspend fun <T> retryWithDefaults(times: Int, block: suspend () -> T): T {
    repeat(times - 1) {
        try {
            return block()
        } catch (e: IOException) {
        }
    }
    return block()
}
