package repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.Community
import dao.CommunityDao
import java.util.concurrent.ConcurrentHashMap

/**
 * Communities by id or slug as the screens observe them: a load fetches the community from the
 * server and hands it to the observers of getCommunity.
 */
class CommunityRepository(private val api: CoyoApiInterface, private val communityDao: CommunityDao) {

    private val communities = ConcurrentHashMap<String, MutableLiveData<Community?>>()

    private fun live(idOrSlug: String) = communities.getOrPut(idOrSlug) { MutableLiveData<Community?>() }

    /** The community last loaded for idOrSlug; null while none is loaded or the server has none. */
    fun getCommunity(idOrSlug: String): LiveData<Community?> = live(idOrSlug)

    suspend fun loadCommunity(idOrSlug: String) {
        val response = api.getCommunity(idOrSlug)
        val community = if (response.isSuccessful) response.body() else null
        live(idOrSlug).postValue(community)
        if (community != null && community.id != idOrSlug) live(community.id).postValue(community)
    }

    /**
     * Joins the community (or asks to, where it is not public) and stores the answer.
     */
    suspend fun cancelMembershipRequest(community: Community) = leaveCommunity(community)

    /**
     * Ends the membership (or withdraws the request) and stores the community as the server
     * answers it.
     */
    suspend fun leaveCommunity(community: Community) {
        val response = api.leaveCommunity(community.id)
        if (response.isSuccessful) {
            live(community.id).postValue(response.body())
        }
    }

    /** Fetches the user's communities into the store the lists read. */
    suspend fun refreshCommunities() {
        val response = api.getCommunities()
        val communities = response.body()
        if (response.isSuccessful && communities != null) {
            communityDao.insertCommunities(communities)
        }
    }

    suspend fun updateMembership(community: Community) {
        val response = api.joinCommunity(community.id)
        if (response.isSuccessful) {
            live(community.id).postValue(response.body())
        }
    }
}
