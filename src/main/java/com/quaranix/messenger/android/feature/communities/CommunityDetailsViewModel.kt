/*
 * Loads and exposes one community named by the saved-state key communityIdOrSlug, which becomes an
 * empty string when the key is absent. On creation it sets loading, starts a repository load in a
 * coroutine, and feeds the repository's LiveData for that id into communityResult. community and
 * title are derived from communityIdInput with switchMap, so they emit nothing until the input is
 * set and query again whenever it changes. Coroutines run on the injected context combined with a
 * job that onCleared cancels.
 */
package com.quaranix.messenger.android.feature.communities

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Community
import app.analytics.AnalyticsTracker as MixpanelManager
import app.analytics.SingleLiveEvent
import community.DetailsViewModelFunction
import core.BaseViewModel
import app.feed.FeatureManager
import androidx.lifecycle.switchMap
import app.error.ErrorHandler
import functions.MappingFunction
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repositories.AnalyticsEventRepository
import repositories.CommunityRepository
import repository.TranslationsRepository
import screens.FunctionObserver

class CommunityDetailsViewModel @Inject constructor(
    val featureManager: FeatureManager,
    val communityRepository: CommunityRepository,
    val analyticsEventRepository: AnalyticsEventRepository,
    private val coroutineCtx: CoroutineContext,
    private val errorHandler: ErrorHandler,
    translationsRepository: TranslationsRepository,
    val mixpanelManager: MixpanelManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(translationsRepository), CoroutineScope {

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job
    /**
     * Wall-clock time when the view model was created; the activity's onPause uses it as the start
     * of the time-spent span.
     */
    val startTime: Long = System.currentTimeMillis()

    val communityIdOrSlug: String = savedStateHandle.get<String>("communityIdOrSlug") ?: ""
    val communityIdInput = MutableLiveData<String?>()
    val communityResult = MediatorLiveData<Community?>()
    /**
     * switchMap drops the LiveData built for the previous input whenever communityIdInput changes,
     * so only the latest id's result reaches observers.
     */
    val community = communityIdInput.switchMap(DetailsViewModelFunction(this, 0) as (String?) -> androidx.lifecycle.LiveData<com.quaranix.messenger.android.io.persistence.data.Community?>)
    val title = communityIdInput.switchMap(MappingFunction(26) as (String?) -> androidx.lifecycle.LiveData<String?>)
    val loading = MutableLiveData<Boolean>()

    val navigationEvents = SingleLiveEvent<Any>()
    val messageEvents = SingleLiveEvent<String?>()

    /**
     * Kotlin initializes properties and init blocks in source order. Everything declared above is
     * ready when this block runs, and leaveAdminErrorMessage and cancelRequestMessage are created
     * after it.
     */
    init {
        loading.value = true
        launch {
            communityRepository.loadCommunity(communityIdOrSlug)
        }
        // The repository's LiveData for the same id feeds communityResult through the
        // DetailsViewModelFunction observer, once that mediator has an active observer.
        communityResult.addSource(
            communityRepository.getCommunity(communityIdOrSlug),
            FunctionObserver(22, DetailsViewModelFunction(this, 1))
        )
        translation(R.string.shared_no_permission_subtitle)
    }

    val leaveAdminErrorMessage = translation(R.string.community_leave_required_one_admin_error)
    val cancelRequestMessage = translation(R.string.community_cancel_request_button)

    /**
     * Shared by the join, accept-invitation and request-membership actions. It does not wait, and
     * the update runs under this view model's job.
     */
    fun joinCommunity(community: Community) {
        launch {
            communityRepository.updateMembership(community)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
