package com.quaranix.messenger.android.feature.home.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.messaging.SubscriptionDestination
import app.messaging.WebSocketSubscriptionManager
import app.messaging.WebSocketTopicSubscription
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse
import androidx.lifecycle.ViewModel
import app.channel.ChannelRepository
import app.storage.TimelineUiListItem
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.analytics.AnalyticsTracker
import app.timeline.handleTimelineItemCreated
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService

/**
 * State of the timeline tab. changedItem is the last item whose state or content was brought up
 * to date, for the list to rebind.
 */
class TimelineViewModel(val channelRepository: ChannelRepository) : ViewModel(), kotlinx.coroutines.CoroutineScope {

    val changedItem = MutableLiveData<TimelineUiListItem>()

    suspend fun updateItemState(item: TimelineUiListItem) {
        changedItem.postValue(item)
    }

    suspend fun loadPostContent(item: TimelineUiListItem) {
        changedItem.postValue(item)
    }

    // The timeline list. The screen's injection sets the dependencies below.

    lateinit var api: CoyoApiInterface
    lateinit var userSession: TimelineUserSession
    lateinit var analytics: AnalyticsTracker
    lateinit var serverConfig: ServerConfig
    lateinit var webSocket: WebSocketSubscriptionManager
    lateinit var jitTranslationRepository: repository.JitTranslationRepository
    lateinit var permissions: app.feed.FeatureManager
    lateinit var sharedPrefs: app.storage.SharedPrefsStorage
    lateinit var likeRepository: repository.SocialReactionsRepository
    lateinit var readReceiptService: repository.ReadReceiptService

    /** A failed like or unlike shows as a load error, and the list stays as it was. */
    val errorHandler = object : errorhandling.ViewModelErrorHandler() {
        override fun handle(error: Throwable) {
            loadErrorEvent.value = error
        }
    }
    lateinit var analyticsRepository: repository.BookmarkClickListener

    /** Milliseconds each timeline item (by id) was seen, for the stored analytics events. */
    val entityTimeSpent = mutableMapOf<String, Long>()

    /** Whose timeline is shown; ownerId is the person, page or community it belongs to. */
    var feedType: TimelineFeedType = TimelineFeedType.HOME
    var ownerId: String? = null

    /** Each newly loaded timeline, page by page. */
    val timelineLoaded = MutableLiveData<PagedList<TimelineUiListItem>>()

    /** A refresh asked for by the user ended. */
    val refreshed = MutableLiveData<Boolean>()

    val refreshEvent: MutableLiveData<Boolean> get() = refreshed

    /** The id of an item whose state changed. */
    val itemsChanged = MutableLiveData<String>()

    /** A load is running. */
    val loadingState = MutableLiveData(false)

    /** The user asked for their own profile (the id). */
    val ownProfileEvent = MutableLiveData<String>()

    /** The screen started for a user who may post. */
    val startEvent = MutableLiveData(true)

    /** The page (id or slug) a tapped item points to. */
    val pageLoaded = app.analytics.SingleLiveEvent<String>()

    /** The event (id or slug) a tapped item points to. */
    val eventLoaded = app.analytics.SingleLiveEvent<String>()

    /** The item whose options are to be shown. */
    val menuEvent = MutableLiveData<TimelineUiListItem?>()

    val loadErrorEvent = MutableLiveData<Throwable>()

    /** Items posted or shared by others since the list was last loaded. */
    val newItemsCount = MutableLiveData(0)

    private val liveEvents = Observer<Any?> { onTimelineEvent(it) }
    private var liveTopic: LiveData<Any?>? = null

    /** Items the user removed from this timeline. */
    private val hiddenItemIds = mutableSetOf<String>()

    /** The translated texts of the items shown in translation, by item id. */
    private val translations = java.util.concurrent.ConcurrentHashMap<String, String>()

    private val fetchExecutor: Executor = Executors.newSingleThreadExecutor()
    private val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

    var isLiveSubscribed = false
        private set

    fun isTimelineLoaded(): Boolean = timelineLoaded.value != null

    /** Loads the timeline from its first page; without force, not while a load is running. */
    fun loadTimeline(force: Boolean) {
        if (!force && loadingState.value == true) return
        loadingState.value = true
        viewModelScope.launch {
            val source = TimelineDataSource(api, hiddenItemIds.toSet(), translations.toMap()) { loadErrorEvent.postValue(it) }
            val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE).setEnablePlaceholders(false).build()
            val list = withContext(Dispatchers.IO) {
                PagedList.Builder(source, config)
                    .setFetchExecutor(fetchExecutor)
                    .setNotifyExecutor(mainExecutor)
                    .build()
            }
            timelineLoaded.value = list
            newItemsCount.value = 0
            loadingState.value = false
            refreshed.value = true
        }
    }

    fun refreshTimeline() = loadTimeline(true)

    /** Finds what a slug names: an event (its screen takes the slug), or a page by its id from the server; the screen opens it. */
    fun loadItemBySlug(slug: String, type: TimelineItemType) {
        when (type) {
            TimelineItemType.EVENT -> eventLoaded.value = slug
            else -> viewModelScope.launch {
                var page: com.quaranix.messenger.android.io.persistence.data.Page? = null
                if (call { api.getPage(slug).also { page = it.body() } }) page?.let { pageLoaded.value = it.id }
            }
        }
    }

    /** Removes the item from this timeline. */
    fun setComment(itemId: String) {
        hiddenItemIds += itemId
        loadTimeline(true)
    }

    /** Asks the server for the item again; when it is there, the list is loaded again to show it. */
    fun loadTimelineItem(item: TimelineUiListItem) {
        update { api.getTimelineItem(item.timelineItem.id) }
    }

    fun loadTimelineItemAndShowMenu(item: TimelineUiListItem) {
        menuEvent.value = item
    }

    /** The screen was left; nothing is pending for the shown items. */
    fun notifyPeopleChanged() {
        itemsChanged.value = null
    }

    /** Shows the post in translation, or in the original again; a failed translation leaves it as it is. */
    fun processTimelineRefresh(postId: String) {
        if (translations.remove(postId) != null) return showChanged(postId)
        val text = timelineLoaded.value?.firstOrNull { it?.timelineItem?.id == postId }?.timelineItem?.data?.text ?: return
        viewModelScope.launch {
            translations[postId] = jitTranslationRepository.translate(postId, "text", text)?.translation ?: return@launch
            showChanged(postId)
        }
    }

    private fun showChanged(postId: String) {
        itemsChanged.value = postId
        loadTimeline(true)
    }

    fun isTranslated(postId: String): Boolean = translations.containsKey(postId)

    /** New posts of this timeline are to show up while it is open: the user's timeline topic. */
    fun subscribeToPersonalTimeline() {
        isLiveSubscribed = userSession.settings.isLiveUpdateEnabled()
        val topic = webSocket.observeTopic(WebSocketTopicSubscription(userSession.userId(), null, null, TIMELINE_DESTINATION))
        if (liveTopic == null) topic.observeForever(liveEvents)
        liveTopic = topic
    }

    /** New or shared items count for the "new posts" button; likes, edits, reports and deletes show at once. */
    private fun onTimelineEvent(event: Any?) {
        when (event) {
            is TimelineLikeWebSocketResponse.ItemCreated, is TimelineLikeWebSocketResponse.ItemShared ->
                newItemsCount.value = (newItemsCount.value ?: 0) + 1
            is TimelineLikeWebSocketResponse.ItemDeletedResponse -> {
                newItemsCount.value?.takeIf { it > 0 }?.let { newItemsCount.value = it - 1 }
                loadTimeline(true)
            }
            is TimelineLikeWebSocketResponse.LikeResponse, is TimelineLikeWebSocketResponse.UpdatedResponse,
            is TimelineLikeWebSocketResponse.ItemReportedResponse -> loadTimeline(true)
        }
    }

    override fun onCleared() {
        liveTopic?.removeObserver(liveEvents)
        (fetchExecutor as? ExecutorService)?.shutdown()
    }

    fun markAsRead(item: TimelineUiListItem) = update { api.markTimelineItemRead(item.timelineItem.id) }

    /** Likes the item (or reacts with reaction); liking again takes the like back. */
    fun toggleLike(item: TimelineUiListItem, reaction: String?) {
        viewModelScope.launch {
            val error = loadErrorEvent.value
            app.timeline.toggleLikeJob(this@TimelineViewModel, item, reaction.orEmpty())
            if (loadErrorEvent.value === error) loadTimeline(true)
        }
    }

    fun toggleSubscription(item: TimelineUiListItem) {
        val entry = item.timelineItem
        update {
            if (entry.isSubscribed) api.unsubscribe(entry.targetType.value, entry.id) else api.subscribe(entry.targetType.value, entry.id)
        }
    }

    fun setBookmarked(item: TimelineUiListItem, bookmarked: Boolean) = update {
        if (bookmarked) api.bookmarkTimelineItem(item.timelineItem.id) else api.unbookmarkTimelineItem(item.timelineItem.id)
    }

    /** Votes for a poll's answer; result tells whether the vote was taken, and the list then shows the new counts. */
    fun vote(pollId: String, answerId: String, revote: Boolean, result: (Boolean) -> Unit) =
        pollRequest(result) { api.votePoll(pollId, answerId, revote) }

    /** Takes the user's vote back; an answer without one has nothing to take back. */
    fun removeVote(pollId: String, answerId: String, voteId: String?, result: (Boolean) -> Unit) {
        if (voteId == null) return result(true)
        pollRequest(result) { api.removePollVote(pollId, answerId, voteId) }
    }

    private fun pollRequest(result: (Boolean) -> Unit, request: suspend () -> Response<*>) {
        viewModelScope.launch {
            val taken = call(request)
            result(taken)
            if (taken) loadTimeline(true)
        }
    }

    /** Runs request; when it succeeds the timeline is loaded again to show the change. */
    private fun update(request: suspend () -> Response<*>) {
        viewModelScope.launch {
            if (call(request)) loadTimeline(true)
        }
    }

    private suspend fun call(request: suspend () -> Response<*>): Boolean = try {
        val response = withContext(Dispatchers.IO) { request() }
        if (!response.isSuccessful) loadErrorEvent.value = retrofit2.HttpException(response)
        response.isSuccessful
    } catch (e: Exception) {
        loadErrorEvent.value = e
        false
    }

    // The stored timeline items, for the first commit's jobs on them.
    lateinit var timelineRepository: local.TimelineRepository
    val repository: local.TimelineRepository get() = timelineRepository
    val sharedPrefsStorage get() = userSession.prefs
    val itemUpdates = kotlinx.coroutines.flow.MutableSharedFlow<websocket.WebSocketEvent>()
    val timelineItems get() = timelineLoaded
    val changedItemId get() = itemsChanged
    val errors get() = this
    val eventHandler get() = this
    val newItemsAvailable = MutableLiveData(false)
    val timelineTargetId get() = ownerId
    val timelineType get() = feedType
    var timelineFilter: String? = null
    val isLoading get() = loadingState
    override val coroutineContext: kotlin.coroutines.CoroutineContext get() = viewModelScope.coroutineContext

    fun postError(e: Throwable) = loadErrorEvent.postValue(e)

    fun handle(event: websocket.WebSocketEvent?) = onTimelineEvent(event)

    suspend fun onTimelineItemCreated(event: websocket.WebSocketEvent) = handleTimelineItemCreated(event)

    companion object {
        const val PAGE_SIZE = 20
        /** Where the server sends each user's timeline events. */
        val TIMELINE_DESTINATION = object : SubscriptionDestination {
            override fun path() = "/user/topic/timeline"
        }
    }
}
