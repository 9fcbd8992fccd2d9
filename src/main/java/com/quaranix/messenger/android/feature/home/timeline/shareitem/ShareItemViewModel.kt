/*
 * Backs the share-item screen. It reads the post id and type from saved state, loads that post's
 * info into postInfo, and shares the post to a chosen target, publishing the outcome through
 * uploadStateView. Recipient search overrides ShareTargetViewModel hooks: each query cancels the
 * previous searchJob, then collects targets from TargetRepository into updateTargets.
 */
package com.quaranix.messenger.android.feature.home.timeline.shareitem

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import daowrapper.AttachmentDaoWrapper
import data.ContactRepository
import repository.TranslationsRepository
import data.UploadState
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import post.PostInfo
import repository.ShareItemRepository
import repository.TargetRepository
import sharetarget.ShareTargetViewModel
import app.storage.SharedPrefsStorage
import app.messaging.MessageStore as FileUploader
import util.FileHelper as LiveDataBinder
import app.analytics.UniqueIdGenerator2 as Uniqizer

class ShareItemViewModel @Inject constructor(
    private val coroutineCtx: CoroutineContext,
    sharedPrefsStorage: SharedPrefsStorage,
    private val recipientRepository: TargetRepository,
    private val shareItemRepository: ShareItemRepository,
    contactRepository: ContactRepository,
    savedStateHandle: SavedStateHandle,
    attachmentDaoWrapper: AttachmentDaoWrapper,
    uniqizer: Uniqizer,
    fileUploader: FileUploader,
    translationsRepository: TranslationsRepository,
    fileHelper: LiveDataBinder,
) : ShareTargetViewModel(
    sharedPrefsStorage,
    contactRepository,
    coroutineCtx,
    attachmentDaoWrapper,
    uniqizer,
    fileUploader,
    translationsRepository,
    fileHelper
), CoroutineScope {

    /**
     * A missing key falls back to an empty string, and that empty string is still passed to
     * getPostInfo and share.
     */
    private val shareablePostId = savedStateHandle.get<String>("shareable_post_id") ?: ""
    private val shareablePostType = savedStateHandle.get<String>("shareable_post_type") ?: ""

    private val postInfoState = MutableStateFlow(PostInfo("", "", "", "", "", "", "", "", "", ""))
    val postInfo: StateFlow<PostInfo> = postInfoState

    private val uploadState = MutableStateFlow(UploadState("", null))
    val uploadStateView: StateFlow<UploadState> = uploadState

    val searchTermField = mutableStateOf("")

    private val viewModelJob = Job()

    private var searchJob: Job? = null

    /**
     * Loads the post info once per view model instance, on the IO dispatcher.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            postInfoState.value = shareItemRepository.getPostInfo(shareablePostId, shareablePostType)
        }
    }

    override fun onSearchQueryChanged(searchTerm: String) {
        // Next page index derived from the number of already loaded entries (page size 20)
        val limit = ceil(selectedItems.size.toDouble() / 20).toInt()
        // Cancelling the previous job stops its target collection, so only the newest query keeps
        // updating the list.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            searchRecipients(searchTerm = searchTerm, page = limit, refresh = false)
        }
    }

    /**
     * Clearing restarts at page 0 with refresh true, and it records the term in searchQueryFlow,
     * which onSearchQueryChanged does not do.
     */
    override fun onSearchQueryCleared(term: String) {
        searchQueryFlow.value = term
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            searchRecipients(searchTerm = term, page = 0, refresh = true)
        }
    }

    /**
     * Plain searches take the paging path, not the refresh path.
     */
    override fun search(query: String) = onSearchQueryChanged(query)

    /**
     * Shares the item with the target; uploadStateView then holds the new item's id, or the error.
     */
    override fun share(targetId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val sharedId = try {
                shareItemRepository.share(shareablePostId, shareablePostType, targetId)
            } catch (e: Exception) {
                null
            }
            // On failure the id is empty and the error is "share failed"; on success the id is set
            // and the error is null.
            uploadState.value = UploadState(sharedId.orEmpty(), if (sharedId == null) "share failed" else null)
        }
    }

    /**
     * Lists the targets matching searchTerm, page pages of 20 deep.
     */
    private suspend fun searchRecipients(searchTerm: String, page: Int, refresh: Boolean) {
        // Requests a cumulative size rather than an offset: page 0 asks for 20 targets, and page 2
        // asks for (2 + 1) * 20 = 60. Every emission is forwarded with the same refresh flag.
        recipientRepository.getTargets(searchTerm, (page + 1) * 20).collect { (targets, _) ->
            updateTargets(targets, refresh)
        }
    }

    /**
     * Joins the injected context with viewModelJob; coroutines launched in this scope are separate
     * from those in viewModelScope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + viewModelJob
}
