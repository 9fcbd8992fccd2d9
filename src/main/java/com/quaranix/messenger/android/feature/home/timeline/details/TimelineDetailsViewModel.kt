/*
 * Holds the state of a timeline item details screen and runs its server work on a scope owned by
 * the view model. The item id comes from the saved state and feeds timelineItemIdLive.
 * timelineItem is switch-mapped from that id, and the content, related, extras and derived values
 * are built from timelineItem; distinctUntilChanged keeps content, related and extras from
 * recomputing on equal items. Reactions, subscription toggles and reports write the changed item
 * back through timelineRepository. Construction starts likes polling, and also the comms post load
 * when there is one; onCleared cancels the jobs, replaces the scope job and removes the web socket
 * observers.
 */
package com.quaranix.messenger.android.feature.home.timeline.details

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.feed.FeatureConfig
import app.model.Contact
import app.timeline2.TimelineItemWithMentions
import model.ItemVisibility
import model.PairDraft
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import bg.TimelineItem
import bp.TaskTracker
import data.ContactRepository
import local.TimelineRepository
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import dl.LiveDataTransformations
import sharetarget.LiveDataMapper
import repository.AnalyticsEventRepository
import repository.LikesRepository
import repository.SocialReactionsRepository
import repository.TranslationsRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.timeline2.CommsPostLoadCoroutine
import app.timeline2.LikesPollingCoroutine
import app.timeline2.ReactToItemCoroutine
import app.timeline2.TimelineDetailsMapper
import app.timeline2.TimelineDetailsState
import app.timeline2.TimelineItemIdCoroutine
import app.timeline2.ToggleLikeCoroutine
import app.error.ErrorHandler as ViewModelErrorHandler
import app.feed.BaseViewModel
import app.feed.FeatureManager
import app.analytics.AnalyticsTracker as MixpanelManager
import app.analytics.SingleLiveEvent
import analytics.orFalse
import app.messaging.WebSocketSubscriptionManager
import app.messaging.WebSocketTopicSubscription as WebSocketTopic
import datasource.CommentsInteractor
import xf.StoryRepository
import local.TimelineRepository as TimelineInteractor
import logging.Logger
import app.storage.SharedPrefsStorage
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so every bare launch below runs on dispatcher plus coroutineJob.
 */
class TimelineDetailsViewModel(
    val timelineInteractor: TimelineInteractor,
    val sharedPrefsStorage: SharedPrefsStorage,
    val viewModelErrorHandler: ViewModelErrorHandler,
    val dispatcher: CoroutineContext,
    val featureManager: FeatureManager,
    val commentsInteractor: CommentsInteractor,
    val likesRepository: LikesRepository,
    val contactRepository: ContactRepository,
    val analyticsEventRepository: AnalyticsEventRepository,
    val timelineRepository: TimelineRepository,
    val mixpanelManager: MixpanelManager,
    val webSocketSubscriptionManager: WebSocketSubscriptionManager,
    val storyRepository: StoryRepository,
    val socialReactionsRepository: SocialReactionsRepository,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle,
    val resources: Resources
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Cancelled and set to null in onCleared, together with likesJob.
     */
    var refreshJob: Job? = null

    /**
     * Empty when the saved state has no id. timelineItemIdLive copies this value once at
     * construction, so later assignments to it do not reach the item chain.
     */
    var timelineItemId: String = savedStateHandle.get<String?>("timelineItemId") ?: ""
    val commsPostId = savedStateHandle.get<String?>("comms_post_id") ?: ""
    val isStory = savedStateHandle.get<Boolean?>("isStory").orFalse()
    /**
     * True only for a non-empty comms_post_id; the same test decides whether commsPost is created
     * and loaded.
     */
    val hasCommsPost = commsPostId.isNotEmpty()

    val timelineItemIdLive = MutableLiveData<String>(timelineItemId)
    val taskTracker = TaskTracker(0)

    /**
     * Declared before commsPost and likesJob because their initializers call launch, which reads
     * coroutineContext and therefore this job. Declared later, the job would not yet be set when
     * those launches run.
     */
    var coroutineJob: CompletableJob = Job()
    val createdAt = System.currentTimeMillis()

    /**
     * Starts false rather than null because pollLikesAndComments only flags a reload when the
     * value equals false, so a null value would skip every tick.
     */
    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val timelineItem = LiveDataTransformations.switchMap(timelineItemIdLive, TimelineDetailsMapper(this, 0))
    val timelineItemContent = LiveDataTransformations.map(
        LiveDataTransformations.distinctUntilChanged(timelineItem),
        LiveDataMapper(6)
    )
    val timelineItemRelated = LiveDataTransformations.switchMap(
        LiveDataTransformations.distinctUntilChanged(timelineItem),
        TimelineDetailsMapper(this, 1)
    )
    val timelineItemExtras = LiveDataTransformations.map(
        LiveDataTransformations.distinctUntilChanged(timelineItem),
        LiveDataMapper(7)
    )
    val isProcessing = MutableLiveData<Boolean>(false)
    val isLoadingLikes = MutableLiveData<Boolean>().apply { value = false }
    val actionEvent = SingleLiveEvent<Any?>()
    val errorEvent = SingleLiveEvent<Any?>()
    val finishEvent = SingleLiveEvent<Any?>()

    // Only created and loaded when the screen was opened for a comms post
    val commsPost: MutableLiveData<Any?>? = if (commsPostId.isNotEmpty()) {
        // Launched while the view model is still being constructed; the new LiveData is handed to
        // the coroutine block that fills it.
        MutableLiveData<Any?>().also { launch(block = CommsPostLoadCoroutine(this, it, null)) }
    } else {
        null
    }
    val timelineItemDerived = LiveDataTransformations.switchMap(timelineItem, TimelineDetailsMapper(this, 2))
    val activeSubscriptions = LinkedHashMap<WebSocketTopic, Observer<Any?>>()
    val itemAction = MutableLiveData<Any?>()
    val detailsState = MutableLiveData<TimelineDetailsState>().apply { value = TimelineDetailsState.NONE }
    /**
     * Started at construction, so polling runs from the moment the view model exists until
     * onCleared cancels this job.
     */
    var likesJob: Job? = launch(block = LikesPollingCoroutine(this, null))

    val noPermissionSubtitle = translatedString(R.string.shared_no_permission_subtitle)
    val postNotAvailable = translatedString(R.string.timeline_post_not_available_or_deleted)
    val storyDetailsTitle = translatedString(R.string.stories_story_details_title)
    val postDetailsTitle = translatedString(R.string.timeline_post_details)

    fun loadTimelineItem(
        slug: String,
        itemType: TimelineItemType,
    ) {
        launch(
            block = ToggleLikeCoroutine(itemType, this, slug, null)
        )
    }

    fun reactToItem(
        targetType: TargetTypeEnum,
        targetId: String,
        senderId: String,
        like: Boolean,
        timelineITemId: String,
        reactionName: String?,
        item: TimelineItem,
    ) {
        val block = ReactToItemCoroutine(
            this,
            item,
            reactionName,
            targetType,
            targetId,
            senderId,
            like,
            timelineITemId,
            null
        )
        launch(block = block)
    }

    fun loadComments(postId: String) {
        this.launch(block = TimelineItemIdCoroutine(this, postId, null))
    }

    // Every minute, flags a reload of likes and comments while no load is running
    suspend fun pollLikesAndComments() {
        // 60 × 1000 = 60000 ms between checks.
        val intervalMs = 60L * 1000L // 60 seconds
        while (true) {
            // The check comes before the delay, so the first flag is posted at once and then once
            // every 60000 ms, but only while isLoading equals false.
            if (isLoading.value == false) {
                isLoadingLikes.postValue(true)
                // Logs ? when no item has loaded yet.
                val itemId = timelineItem.value?.item?.id ?: "?"
                Logger.tree.log("Loading likes and comments for timeline item $itemId...")
            }
            // delay is cancellable, so cancelling likesJob ends this otherwise endless loop here.
            delay(intervalMs)
        }
    }

    // What the details screens read and call.
    private val translations = translationsRepository

    val isComms: Boolean get() = hasCommsPost
    val itemId: String get() = timelineItemId
    val loading: LiveData<Boolean> get() = isLoading
    val errorHandler: ViewModelErrorHandler get() = viewModelErrorHandler
    val featureRepository: FeatureManager get() = featureManager
    val analytics: MixpanelManager get() = mixpanelManager
    val settings: FeatureConfig get() = featureManager.config
    /**
     * Built once from the config that exists at construction.
     */
    val translationSettings = TranslationSettings(featureManager.config)
    val sharedNoPermissionSubtitle: LiveData<String> get() = noPermissionSubtitle
    val timelineDetailsTitle: LiveData<String> get() = postDetailsTitle

    /** The comms post while it loads; null when the screen shows no comms post. */
    val commentsPending: MutableLiveData<Any?>? get() = commsPost

    /** The shown item with its mentioned colleagues. */
    val pageState: LiveData<TimelineItemWithMentions> =
        LiveDataTransformations.map(timelineItem) { TimelineItemWithMentions(it, emptyList()) }

    /** The shown item with what its social bar shows; nothing while the item is unknown. */
    val timelineState: LiveData<TimelineDetailsState> = LiveDataTransformations.map(timelineItem) {
        // NONE while the item is null; otherwise the item is paired with its visibility from
        // visibilityOf.
        if (it == null) TimelineDetailsState.NONE else TimelineDetailsState(PairDraft(it.item, visibilityOf(it.item)))
    }

    val webSocketEvents = MediatorLiveData<Any?>()
    val translationShown = MutableLiveData<Boolean>()
    val attachmentDownloadState = MutableLiveData<Any?>()
    val communityTarget = MutableLiveData<String>()
    val pageTarget = MutableLiveData<String>()
    val eventTarget = MutableLiveData<String>()
    val failure = MutableLiveData<Contact>()
    val links = MutableLiveData<String>()
    val deletedComment = MutableLiveData<String>()
    val hiddenComment = MutableLiveData<app.news.CommentListItem>()
    val refreshEvent: MutableLiveData<Any?>? = MutableLiveData()
    val shareEvent = SingleLiveEvent<TimelineItem>()
    val reactionEvent = SingleLiveEvent<TimelineItem>()
    val commentsUpdated = MutableLiveData<TimelineItem>()
    val timelineService: TimelineInteractor get() = timelineInteractor
    val reactionRepository: SocialReactionsRepository get() = socialReactionsRepository
    /** Whether the item's share is flagged for the user, as the server last said. */
    val isSending = MutableLiveData<Boolean?>()
    val reactionState = MutableLiveData<app.timeline2.TimelineDetailsAction>()

    /** When the user started reading each item (epoch ms); 0 while not reading. */
    val readingTimes = HashMap<String, Long>()

    /**
     * Both getString and getLocalizedString read from the same translations repository and return
     * the same text.
     */
    fun getString(@StringRes id: Int): String = translations.getString(id)

    fun getLocalizedString(@StringRes id: Int): String = translations.getString(id)

    /**
     * Likes show only when permissions.like is exactly true, so null permissions hide them. The
     * subscription shows unless isLocked is true, so a null isLocked shows it.
     */
    fun visibilityOf(item: TimelineItem) = ItemVisibility(
        likesVisible = item.permissions?.like == true,
        subscriptionVisible = item.isLocked != true,
    )

    /** Loads the shown item from the server into the stored items, which the screen observes. */
    suspend fun fetchTimelineItem() {
        try {
            // A null fetch result leaves the stored item unchanged. Exceptions go to the error
            // handler, so they never cancel the calling coroutine.
            timelineInteractor.fetchItemById(timelineItemId)?.let { timelineRepository.update(it) }
        } catch (e: Exception) {
            viewModelErrorHandler.handle(e)
        }
    }

    /** Subscribes to the shown item, or ends the subscription, and loads the item again. */
    fun toggleSubscription() {
        // Returns without launching anything when the item is not stored yet.
        val item = timelineRepository.getTimelineItem(timelineItemId)?.item ?: return
        launch {
            try {
                timelineInteractor.toggleSubscription(item)
            } catch (e: Exception) {
                viewModelErrorHandler.handle(e)
            }
            // Runs even when the toggle threw, so the stored item is reloaded from the server in
            // either case.
            fetchTimelineItem()
        }
    }

    fun loadDetails(item: TimelineItem) {
        // Uses postValue, so this may be called from a background thread.
        detailsState.postValue(TimelineDetailsState(PairDraft(item, visibilityOf(item))))
    }

    fun onTargetLoaded(itemType: TimelineItemType, slug: String) {
        // Only COMMUNITY, PAGE and EVENT post a slug; any other type is ignored.
        when (itemType) {
            TimelineItemType.COMMUNITY -> communityTarget.postValue(slug)
            TimelineItemType.PAGE -> pageTarget.postValue(slug)
            TimelineItemType.EVENT -> eventTarget.postValue(slug)
            else -> {}
        }
    }

    suspend fun react(
        item: TimelineItem,
        reactionName: String?,
        targetType: TargetTypeEnum,
        targetId: String,
        senderId: String,
        like: Boolean,
        timelineItemId: String,
    ) {
        try {
            // The repository call returns the new like count, which becomes the item's likeCount.
            val likes = if (like) likesRepository.like(targetType, targetId, senderId)
            else likesRepository.unlike(targetType, targetId, senderId)
            // Only likes are tracked; unlikes send no analytics event.
            if (like) mixpanelManager.trackReaction(targetId, targetType.value, reactionName)
            // If like or unlike throws, nothing after it runs, so the stored item and
            // reactionEvent are left as they were.
            val updated = item.copy(likeCount = likes)
            timelineRepository.update(updated)
            reactionEvent.postValue(updated)
        } catch (e: Exception) {
            viewModelErrorHandler.handle(e)
        }
    }

    /** A web socket report of an item: the stored item is marked reported. */
    fun updateTimelineItem(reportedItemId: String) {
        // An id that is not stored is ignored.
        timelineRepository.getTimelineItem(reportedItemId)?.let {
            timelineRepository.update(it.item.copy(isReported = true))
        }
    }

    fun updateTimelineItem(item: TimelineItem) = timelineRepository.update(item)

    fun updateComments(item: TimelineItem) = commentsUpdated.postValue(item)

    fun removeUnsyncedBackgroundComment(commentId: String) = deletedComment.postValue(commentId)

    fun toggleTranslation(item: TimelineItem) {
        // Flips the flag. A null starting value counts as not shown, so the first call sets it to
        // true.
        translationShown.value = translationShown.value != true
    }

    /** 0 marks the start of reading, any other time its end. */
    fun updateReadingTime(itemId: String, time: Long) {
        // For example, a call with time 0 at clock 1000 stores 1000; a later call with time 6000
        // tracks 5000 ms and resets the entry to 0. A second end call without a new start finds 0
        // and tracks nothing.
        val started = readingTimes[itemId] ?: 0L
        if (time == 0L) {
            readingTimes[itemId] = System.currentTimeMillis()
        } else if (started > 0L) {
            readingTimes[itemId] = 0L
            mixpanelManager.track("reading_time", org.json.JSONObject().put("id", itemId).put("ms", time - started))
        }
    }

    override fun onCleared() {
        // Cancels the refresh and polling jobs first, then the scope job that holds every other
        // coroutine launched here.
        refreshJob?.cancel()
        refreshJob = null

        likesJob?.cancel()
        likesJob = null

        coroutineJob.cancel()
        // Replaced with a fresh Job so coroutineContext stays usable after clearing. Coroutines
        // launched from now on are not tied to the cancelled job.
        coroutineJob = Job()

        taskTracker.clear()
        val map = activeSubscriptions
        // Each stored observer is removed from the LiveData that observeTopic returns for its
        // topic, and only then is the map cleared.
        for (topic in map.keys) {
            val observer = map[topic]
            if (observer != null) {
                webSocketSubscriptionManager.observeTopic(topic)
                    .removeObserver(observer)
            }
        }
        map.clear()
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher + coroutineJob

    companion object {
        /**
         * Forwards to the instance loop, which never returns normally and ends only by
         * cancellation.
         */
        suspend fun pollLikesAndComments(viewModel: TimelineDetailsViewModel) = viewModel.pollLikesAndComments()
    }
}

/** Whether posts may be translated, as the item content asks it. */
class TranslationSettings(private val config: FeatureConfig) {
    /**
     * Reads the config on every call, so config changes show up without rebuilding this object.
     */
    fun isEnabled(): Boolean = config.isTranslationEnabled()
}
