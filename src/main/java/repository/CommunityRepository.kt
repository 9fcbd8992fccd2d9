package repository

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The communities the user belongs to.
 */
class CommunityRepository(private val api: CoyoApiInterface) {

    /** The community as the server knows it; null when the server has none. */
    suspend fun getCommunity(communityId: String): Community? = api.getCommunity(communityId).body()

    /** Emits the community as the server knows it; nothing when the server has none. */
    fun fetchByCommunityId(communityId: String): Flow<Community> = flow {
        getCommunity(communityId)?.let { emit(it) }
    }

    /** The communities the user is a member of; null when they could not be loaded. */
    suspend fun getMyCommunities(): List<Community>? {
        val response = api.getCommunities()
        return if (response.isSuccessful) {
            response.body()?.filter { it.membershipStatus == com.quaranix.messenger.android.io.persistence.data.MembershipStatus.APPROVED }
        } else null
    }
}
