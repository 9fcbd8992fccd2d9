package messaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

/**
 * Keeps a piece of chat work (such as creating a channel) tied to the scope that asked for it;
 * stop() ends it, and stopping the scope ends it too.
 */
class MessagesSyncer(scope: CoroutineScope) {

    private val job: Job = Job(scope.coroutineContext.job)

    val isStopped: Boolean
        get() = !job.isActive

    fun stop() {
        job.cancel()
    }
}
