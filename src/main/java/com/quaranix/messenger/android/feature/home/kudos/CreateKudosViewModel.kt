package com.quaranix.messenger.android.feature.home.kudos

import app.kudos.CreateKudosUiModel
import android.net.Uri
import androidx.annotation.StringRes
import app.kudos.DelayedSuggestionCheck
import app.kudos.KudosPostBuilder
import app.kudos.KudosStringsLoader
import app.kudos.KudosTargetObserver
import app.kudos.LoadRecipientsCollector
import app.kudos.ObserveKudosStateCollector
import sharetarget.SenderItem
import app.search.filter.ContactDao
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import daowrapper.AttachmentDaoWrapper
import data.ContactRepository
import com.quaranix.JoDi.engage.android.R
import app.news.PageType
import sharetarget.ShareTargetViewModel
import repository.CommunityRepository
import repository.TranslationsRepository
import app.response.TimelineItemResponse as TimelineItemResponse2
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import bg.ChatMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.error.ErrorHandler
import app.analytics.AnalyticsTracker
import util.FileHelper as LiveDataBinder
import app.analytics.UniqueIdGenerator2
import app.messaging.MessageStore
import xf.LinkPreviewInteractor
import datasource.PageRepository
import repository.TargetRepository
import local.TimelineRepository
import app.storage.SharedPrefsStorage

class CreateKudosViewModel(
        linkPreviewInteractor: LinkPreviewInteractor,
        mixpanelManager: AnalyticsTracker,
        savedStateHandle: SavedStateHandle,
        recipientRepository: TargetRepository,
        contactRepository: ContactRepository,
        viewModelErrorHandler: ErrorHandler,
        private val dao: ContactDao,
        sharedPrefsStorage: SharedPrefsStorage,
        coroutineCtx: CoroutineContext,
        attachmentDaoWrapper: AttachmentDaoWrapper,
        uniqizer: UniqueIdGenerator2,
        fileUploader: MessageStore,
        translationsRepository: TranslationsRepository,
        fileHelper: LiveDataBinder,
        pageRepository: PageRepository,
        communityRepository: CommunityRepository,
        timelineInteractor: TimelineRepository,
) : ShareTargetViewModel(
        sharedPrefsStorage, contactRepository, coroutineCtx, attachmentDaoWrapper, uniqizer, fileUploader,
        translationsRepository, fileHelper),
        CoroutineScope {

    private val job = Job()

    val recipientRepository = recipientRepository

    val viewModelErrorHandler = viewModelErrorHandler

    val coroutineCtx = coroutineCtx

    val pageRepository = pageRepository

    val communityRepository = communityRepository

    val timelineInteractor = timelineInteractor

    /**
     * Coroutines launched on this scope, not on viewModelScope, run as children of job, so
     * cancelling job stops all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val senderId = savedStateHandle.get<String>("senderId") ?: ""

    /**
     * A missing key falls back to PERSONAL_TIMELINE, so the ordinal switch below never sees null.
     */
    val feedType = savedStateHandle.get<PageType>("feedType") ?: PageType.PERSONAL_TIMELINE

    // Compose UI state
    val kudosTypes: List<String> =
            listOf("celebrate", "appreciate", "recognize")

    /**
     * Starts on "celebrate"; kudosTypes must stay non-empty or first() throws.
     */
    val selectedKudosType = mutableStateOf(kudosTypes.first())
    val selectedKudosTypeState: State<String>
        get() = selectedKudosType

    val message = mutableStateOf("")
    val messageState: State<String>
        get() = message

    val isOnlyMemberCanSee = mutableStateOf(false)
    val isOnlyMemberCanSeeState: State<Boolean>
        get() = isOnlyMemberCanSee

    val isAllUserCanSee = mutableStateOf(false)
    val isAllUserCanSeeState: State<Boolean>
        get() = isAllUserCanSee

    private val mutableUiState = MutableStateFlow(
            CreateKudosUiModel("", "", "", "", "", "", "", "", "", "", "", ""))
    val uiModel: MutableStateFlow<CreateKudosUiModel>
        get() = mutableUiState

    val noPermissionSubtitle: LiveData<String>

    private var searchJob: Job? = null

    init {
        // Starts the first load with an empty term, page 0 and refreshing on.
        onSearchQueryCleared("")
        viewModelScope.launch(Dispatchers.IO) {
            loadTranslations()
        }
        // Only feed types with ordinal 1, 2 and 3 load extra data
        when (feedType.ordinal) {
            // Matching on ordinal means reordering the PageType constants changes which load runs.
            1 -> {
                viewModelScope.launch {
                    loadRecipients()
                }
            }
            2 -> {
                // An empty senderId, as from a missing key, skips this check.
                if (senderId.isNotEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        delayedSuggestionCheck()
                    }
                }
            }
            3 -> {
                viewModelScope.launch {
                    observeKudosState()
                }
            }
        }

        // Assigned last in init; the val must be set exactly once before construction ends.
        noPermissionSubtitle = translatedString(R.string.shared_no_permission_subtitle)
    }


    override fun onSearchQueryChanged(searchTerm: String) {
        // Next page index for pages of 20 items
        val pageNumber = ceil(selectedItems.size.toDouble() / 20).toInt()
        // For example, 45 selected items give ceil(2.25) = 3, 40 give 2, none give 0. The Deferred
        // is not awaited, so this returns before loading ends.
        searchJob?.cancel()
        searchJob = viewModelScope.async {
            observeKudosTargets(searchTerm, pageNumber = pageNumber, isRefreshing = false)
        }
    }

    override fun onSearchQueryCleared(term: String) {
        // The flow holds the new term before the load starts.
        searchQueryFlow.value = term

        searchJob?.cancel()
        searchJob = viewModelScope.async {
            // Always page 0 with isRefreshing = true, whatever is selected.
            observeKudosTargets(term, 0, isRefreshing = true)
        }
    }

    fun sendKudos(data: TimelineItemResponse2) {
        // Posting runs on the IO dispatcher; the call returns at once.
        viewModelScope.launch(Dispatchers.IO) {
            buildKudosPost(data)
        }
    }

    override fun search(query: String) = onSearchQueryChanged(query)

    /**
     * Kudos are sent, not shared: a target is picked as a recipient, or dropped when it was picked.
     */
    override fun share(targetId: String) {
        items.firstOrNull { it.sender.id == targetId }?.let { toggleItem(it) }
    }

    /** The text of a string resource, its placeholders filled from args. */
    fun getString(@StringRes id: Int, vararg args: Any): String = translationsRepository.format(id, *args)

    /** Lists a recipient suggested for this screen. */
    fun addItem(item: SenderItem) {
        items.add(item)
    }

    /** The recipients picked for the kudos, as the screen shows them. */
    val selectedRecipientsState = mutableStateOf<List<SenderItem>>(emptyList())

    /** The image attached to the kudos; null when none is. */
    val selectedImage = mutableStateOf<Uri?>(null)

    fun onImageSelected(selected: Boolean, uri: Uri) {
        selectedImage.value = if (selected) uri else null
    }

    /** The colleagues to mention for the term typed after "@", the most mentioned first. */
    suspend fun mentionSuggestions(term: String): List<ChatMessage> =
        withContext(Dispatchers.IO) { dao.mentionCandidates(sharedPrefsStorage.getUserId(), term, 5) }

    /** Puts the colleague's name in place of the "@term" being typed and counts the mention. */
    fun mention(colleague: ChatMessage) {
        message.value = message.value.replace(MENTION, Regex.escapeReplacement(colleague.summary.title.orEmpty() + " "))
        viewModelScope.launch(Dispatchers.IO) { dao.incrementInteractions(listOf(colleague.summary.id)) }
    }

    /** True once the kudos post has been handed to the timeline. */
    val sending = MutableStateFlow(false)

    private suspend fun loadTranslations() = KudosStringsLoader(this).load()

    private suspend fun loadRecipients() = LoadRecipientsCollector(this).invoke(this)

    private suspend fun delayedSuggestionCheck() = DelayedSuggestionCheck(this).invoke(this)

    private suspend fun observeKudosState() = ObserveKudosStateCollector(this).invoke(this)

    /** Lists the targets matching query, pageNumber pages of 20 deep; a refresh replaces the list. */
    private suspend fun observeKudosTargets(query: String, pageNumber: Int, isRefreshing: Boolean) =
            KudosTargetObserver(this, query, (pageNumber + 1) * 20, isRefreshing).observe()

    private suspend fun buildKudosPost(data: TimelineItemResponse2) = KudosPostBuilder(this, data).build()

    companion object {
        /** The "@term" being typed at the end of the message. */
        val MENTION = Regex("@([^@\\s]*)$")
    }
}
