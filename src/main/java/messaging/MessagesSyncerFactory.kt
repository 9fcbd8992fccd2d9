package messaging

import kotlinx.coroutines.CoroutineScope

/**
 * Makes one MessagesSyncer per piece of chat work.
 */
class MessagesSyncerFactory {

    fun create(scope: CoroutineScope): MessagesSyncer = MessagesSyncer(scope)
}
