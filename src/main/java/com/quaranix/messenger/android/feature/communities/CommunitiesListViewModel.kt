/*
 * Backs one page of the community list. The saved-state key communityLocalType picks which DAO
 * query feeds a paged list of CommunityListItem, loaded 20 items per page. A ListBoundaryCallback
 * built from this view model is attached to the pager. refresh() sets loading and asks the
 * repository to refresh the communities. Repository calls run as coroutines on the injected
 * context combined with a job that onCleared cancels.
 */
package com.quaranix.messenger.android.feature.communities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LivePagedListBuilder
import callbacks.ListBoundaryCallback
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import community.CommunityListItem
import app.analytics.SingleLiveEvent
import core.BaseViewModel
import dao.CommunityDao
import functions.MappingFunction
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repositories.CommunityRepository
import repositories.TranslationsRepository

class CommunitiesListViewModel @Inject constructor(
    private val communityRepository: CommunityRepository,
    private val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsRepository,
    communityDao: CommunityDao,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Parent job for every coroutine launched here, so a single cancel stops them all.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * A missing key falls back to ALL. A stored string that matches no constant makes valueOf
     * throw IllegalArgumentException while the view model is being built.
     */
    private val communityLocalType: CommunityLocalType = CommunityLocalType.valueOf(
        savedStateHandle.get<String>("communityLocalType") ?: CommunityLocalType.ALL.name
    )

    /**
     * The when has no else branch but is used as an expression, so these three branches cover
     * every CommunityLocalType. ALL filters by local type only, INVITATIONS also requires INVITED
     * status, and JOINED requires APPROVED. The 20 passed to the builder is the page size.
     */
    val communityPager = LivePagedListBuilder(
        when (communityLocalType) {
            CommunityLocalType.ALL -> communityDao.getCommunitiesByLocalType(CommunityLocalType.ALL)
                .map(MappingFunction(23) as (Community) -> CommunityListItem)
            CommunityLocalType.INVITATIONS -> communityDao.getCommunitiesByLocalTypeAndStatus(
                CommunityLocalType.INVITATIONS,
                MembershipStatus.INVITED
            ).map(MappingFunction(24) as (Community) -> CommunityListItem)
            CommunityLocalType.JOINED -> communityDao.getCommunitiesByLocalTypeAndStatus(
                CommunityLocalType.JOINED,
                MembershipStatus.APPROVED
            ).map(MappingFunction(25) as (Community) -> CommunityListItem)
        },
        20
    ).setBoundaryCallback(ListBoundaryCallback(this, 1)).build()
    val loading = MutableLiveData<Boolean>()
    val pageEvents = SingleLiveEvent<Any>()

    val noPermissionMessage = translation(R.string.shared_no_permission_subtitle)
    val leaveAdminErrorMessage = translation(R.string.community_leave_required_one_admin_error)
    val emptyStateMessage = translation(R.string.state_wiki_empty)
    val invitationEmptyMessage = translation(R.string.community_invitation_empty_state)

    /**
     * Returns at once, and the membership update runs in the background under this view model's
     * job.
     */
    fun openCommunity(community: Community) {
        launch {
            communityRepository.updateMembership(community)
        }
    }

    /**
     * loading is set synchronously before the coroutine starts, so it must be called on the main
     * thread for MutableLiveData.value.
     */
    fun refresh() {
        loading.value = true
        launch {
            communityRepository.refreshCommunities()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any membership update or refresh still running when the view model is discarded.
        job.cancel()
    }
}
