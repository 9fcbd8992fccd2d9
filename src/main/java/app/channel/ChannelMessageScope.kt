/*
 * Coroutine scope for channel message work on the injected dispatcher. Every read of
 * coroutineContext adds a new SupervisorJob, so launches share no parent job and cannot be
 * cancelled together.
 */
package app.channel

import app.db.MessagesDaoWrapper
import app.error.ErrorHandler
import app.channels.ChannelsRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class ChannelMessageScope(
    private val channelsRepository: ChannelsRepository,
    private val errorHandler: ErrorHandler,
    private val messagesDaoWrapper: MessagesDaoWrapper,
    private val dispatcher: CoroutineContext) : CoroutineScope {
  override val coroutineContext: CoroutineContext
    get() = dispatcher + SupervisorJob()
}
