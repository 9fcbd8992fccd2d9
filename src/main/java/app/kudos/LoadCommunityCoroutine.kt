package app.kudos

import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.FlowCollector
import repository.CommunityRepository

/**
 * Emits the community whose timeline the kudos are written on; nothing when the server has none.
 * The community is also the kudos' sender, so both ids name it.
 */
class LoadCommunityCoroutine(
    private val communityRepository: CommunityRepository,
    private val communityId: String,
    private val senderId: String,
) : suspend (FlowCollector<Community>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Community>) {
        communityRepository.getCommunity(communityId.ifEmpty { senderId })?.let { collector.emit(it) }
    }
}
