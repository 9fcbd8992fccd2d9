/*
 * Exposes the community whose id is read from the saved-state key senderId, or an empty string
 * when the key is absent. It also provides the translated text for the leave button.
 * distinctUntilChanged passes on a new value only when it is not equal to the previous one.
 */
package com.quaranix.messenger.android.feature.communities

import androidx.lifecycle.SavedStateHandle
import com.quaranix.JoDi.engage.android.R
import core.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import repositories.CommunityRepository
import repositories.TranslationsRepository

class CommunityInfoViewModel @Inject constructor(
    private val coroutineCtx: CoroutineContext,
    communityRepository: CommunityRepository,
    savedStateHandle: SavedStateHandle,
    translationsRepository: TranslationsRepository
) : BaseViewModel(translationsRepository), CoroutineScope {

    private var job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val community = communityRepository.getCommunity(savedStateHandle.get<String>("senderId") ?: "").distinctUntilChanged()
    val leaveButtonText = translation(R.string.community_leave_button)

    /**
     * After cancelling, a new Job is assigned, so coroutineContext still builds a context that can
     * run coroutines if this view model is used again.
     */
    override fun onCleared() {
        job.cancel()
        job = Job()
    }
}
