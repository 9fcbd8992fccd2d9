package com.quaranix.messenger.android.feature.home.timeline.details

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import bg.TimelineItem
import bp.TaskTracker
import cg.ContactRepository
import cg.TimelineRepository
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import dl.LiveDataTransformations
import sharetarget.LiveDataMapper
import hg.AnalyticsEventRepository
import hg.LikesRepository
import hg.SocialReactionsRepository
import hg.TranslationsRepository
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
import mg.ViewModelErrorHandler
import app.feed.BaseViewModel
import app.feed.FeatureManager
import app.analytics.MixpanelManager
import app.analytics.SingleLiveEvent
import app.analytics.orFalse
import app.messaging.WebSocketSubscriptionManager
import app.messaging.WebSocketTopic
import xf.CommentsInteractor
import xf.StoryRepository
import xf.TimelineInteractor
import xx.Logger
import app.storage.SharedPrefsStorage
import kotlin.coroutines.CoroutineContext

/**
 * Holds the state of one timeline item's detail screen. All coroutines run in this scope and are
 * stopped in onCleared.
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

    var refreshJob: Job? = null

    var timelineItemId: String = savedStateHandle.get<String?>("timelineItemId") ?: ""
    val commsPostId = savedStateHandle.get<String?>("comms_post_id") ?: ""
    val isStory = savedStateHandle.get<Boolean?>("isStory").orFalse()
    /**
     * This uses the same test that decides below whether commsPost is created, so commsPost is
     * non-null exactly when this is true.
     */
    val hasCommsPost = commsPostId.isNotEmpty()

    val timelineItemIdLive = MutableLiveData<String>(timelineItemId)
    val taskTracker = TaskTracker(0)

    /**
     * This must be declared before any property that launches, because coroutineContext reads it
     * while the launches below run during construction.
     */
    var coroutineJob: CompletableJob = Job()
    val createdAt = System.currentTimeMillis()

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    /**
     * This reloads whenever timelineItemIdLive changes. The streams below go through
     * distinctUntilChanged, so equal re-emissions neither re-map nor restart the related
     * switchMap.
     */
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
        MutableLiveData<Any?>().also { launch(block = CommsPostLoadCoroutine(this, it, null)) }
    } else {
        null
    }
    /**
     * This reads timelineItem directly, without distinctUntilChanged, so it re-runs on every
     * emission, even an equal one.
     */
    val timelineItemDerived = LiveDataTransformations.switchMap(timelineItem, TimelineDetailsMapper(this, 2))
    val activeSubscriptions = LinkedHashMap<WebSocketTopic, Observer<Any?>>()
    val itemAction = MutableLiveData<Any?>()
    val detailsState = MutableLiveData<TimelineDetailsState>().apply { value = TimelineDetailsState.NONE }
    /**
     * Polling starts at construction and stops only when this job or coroutineJob is cancelled in
     * onCleared.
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
        // 60 × 1000 = 60,000 ms.
        val intervalMs = 60L * 1000L // 60 seconds
        while (true) {
            // A null value also skips the reload. It only starts as false because of the apply
            // above.
            if (isLoading.value == false) {
                // postValue allows this to run off the main thread.
                isLoadingLikes.postValue(true)
                val itemId = timelineItem.value?.item?.id ?: "?"
                Logger.tree.log("Loading likes and comments for timeline item $itemId...")
            }
            // delay is the loop's only cancellation point. The loop has no other exit.
            delay(intervalMs)
        }
    }

    override fun onCleared() {
        refreshJob?.cancel()
        refreshJob = null

        likesJob?.cancel()
        likesJob = null

        // Cancelling stops every coroutine launched from this scope, including any still loading a
        // comms post.
        coroutineJob.cancel()
        // A fresh job keeps coroutineContext active, so a launch after clearing is not cancelled
        // at once.
        coroutineJob = Job()

        taskTracker.clear()
        // Each observer is detached from its topic's stream before the map is emptied. The map is
        // cleared after the loop, so the keys are not changed while they are being iterated.
        val map = activeSubscriptions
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
}
