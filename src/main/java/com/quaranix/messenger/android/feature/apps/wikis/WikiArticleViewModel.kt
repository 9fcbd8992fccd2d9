/*
 * Drives one wiki article screen. It reads the article, app and sender ids from saved state and
 * watches both the stored article and a remote fetch of it. The remote result is combined with the
 * wiki app to give title, subtitle and author text. Commenting, liking, subscribing and
 * downloading run as coroutines on the injected context plus a SupervisorJob, and error messages
 * go to WikiArticleViewModelCallback. A loop started at construction flags a reload every minute
 * while isLoading is false, and onCleared cancels it along with the other jobs.
 */
package com.quaranix.messenger.android.feature.apps.wikis

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import core.BaseViewModel
import app.feed.FeatureManager
import dagger.hilt.android.lifecycle.HiltViewModel
import data.AppViewData
import data.AppsRepository
import data.CommentableRepository
import data.PageRepository
import repository.Resource
import errors.ErrorHandler
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import repository.AnalyticsEventRepository
import repository.CommunityRepository
import repository.ReadReceiptService
import repository.SocialReactionsRepository
import repository.TranslationsRepository
import repository.WidgetRepository
import app.storage.SharedPrefsStorage
import wiki.WikiAppRepository
import app.repository.DefaultAppRepository
import app.wiki.ui.WikiArticleViewModelCallback
import app.wiki.ui.WikiDetailsObserver
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.flow.last

@HiltViewModel
class WikiArticleViewModel @Inject constructor(
    private val sharedPrefsStorage: SharedPrefsStorage,
    val wikiAppRepository: WikiAppRepository,
    private val commentableRepository: CommentableRepository,
    private val appsRepository: AppsRepository,
    private val likesRepository: ReadReceiptService,
    pageRepository: PageRepository,
    communityRepository: CommunityRepository,
    private val analyticsEventRepository: AnalyticsEventRepository,
    private val coroutineCtx: CoroutineContext,
    private val featureManager: FeatureManager,
    private val errorHandler: ErrorHandler,
    private val mixpanelManager: AnalyticsTracker,
    private val translationsRepository: TranslationsRepository,
    private val widgetRepository: WidgetRepository,
    private val socialReactionsRepository: SocialReactionsRepository,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel(translationsRepository), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * An absent key reads as an empty string, so the repository calls below still run, with empty
     * ids.
     */
    private val wikiArticleId = savedStateHandle.get<String>("wikiAppClickedWikiId") ?: ""
    private val appId = savedStateHandle.get<String>("wikiAppId") ?: ""
    private val senderId = savedStateHandle.get<String>("senderId") ?: ""

    private var job = SupervisorJob()

    private val startTime = System.currentTimeMillis()
    /**
     * Starts false so reloadLoop can flag a reload on its first pass; loadWikiDetails sets it true
     * while a fetch runs.
     */
    private val isLoading = MutableLiveData<Boolean>().apply { value = false }

    val cachedArticle = wikiAppRepository.getWikiArticle(wikiArticleId = wikiArticleId)
        .distinctUntilChanged()
        .map {
            // A null row reads as loading, not as an error, so an article that is not stored yet
            // shows as loading.
            if (it == null) {
                Resource.loading(null)
            } else {
                Resource.success(it)
            }
        }

    val remoteArticle = wikiAppRepository.fetchWikiArticle(wikiArticleId, senderId, appId).asLiveData()

    private val appLiveData = appsRepository.observeApp(appId, senderId).asLiveData()

    /**
     * Holds the latest app and the latest remote article together; whichever emits first leaves
     * the other side null until that side emits too.
     */
    private val appAndArticle = MediatorLiveData<Pair<Any?, Any?>>().apply {
        addSource(appLiveData) {
            value = it to remoteArticle.value
        }

        addSource(remoteArticle) {
            value = appLiveData.value to it
        }
    }

    /**
     * Each emission carries only one side: a page arrives as (page, null) and a community as
     * (null, community).
     */
    private val contextData = MediatorLiveData<Any>().apply {
        addSource(pageRepository.observePage(senderId).asLiveData()) {
            value = Pair(it, null)
        }
        addSource(communityRepository.fetchByCommunityId(senderId).asLiveData()) {
            value = Pair(null, it)
        }
    }

    private val reloadEnabledLiveData = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts at construction and runs until onCleared cancels it.
     */
    private var loadJob: Job? = launch {
        reloadLoop()
    }

    /**
     * Before the remote fetch succeeds, or after it fails, the app's name is shown; after success
     * it is the article's name. For example, app "Handbook" with a loading article gives
     * "Handbook", and a success with article "Onboarding" gives "Onboarding".
     */
    val titleLiveData: LiveData<String?> = appAndArticle.distinctUntilChanged().switchMap { (app, data) ->
        MutableLiveData(
            when (val articleStatus = data as? Resource<*>) {
                is Resource.Success ->
                    (articleStatus.data as? WikiArticle)?.name
                else ->
                    (app as? AppViewData)?.name
            }
        )
    }

    val subtitleLiveData: LiveData<String?> = appAndArticle.distinctUntilChanged().map { (app, data) ->
        when (val articleStatus = data as? Resource<*>) {
            is Resource.Success -> {
                // A public article shows the public label; a private one, or one whose isPublic is
                // null, shows an empty subtitle instead of the app's.
                when ((articleStatus.data as? WikiArticle)?.isPublic) {
                    true -> publicLabel.value
                    else -> ""
                }
            }
            else -> (app as? AppViewData)?.subTitle
        }
    }

    val authorLiveData: LiveData<String?> = remoteArticle.distinctUntilChanged().map { res ->
        when (res) {
            is Resource.Success -> {
                // Joins first and last name with one space, so "Ada" and "Lee" become "Ada Lee";
                // loading and error states give null.
                res.data?.updatedBy?.firstName + " " + res.data?.updatedBy?.lastName
            }
            is Resource.Error -> null
            else -> null
        }
    }

    val isActionBusy = MutableLiveData<Any>()

    init {
        MediatorLiveData<Any>()
    }

    val errorMessageLiveData: MediatorLiveData<Any> = MediatorLiveData<Any>()

    fun submitComment(
        targetType: TargetTypeEnum,
        targetId: String,
        senderId: String,
        isSubscribed: Boolean,
        csContent: String?,
        commentID: String?
    ) {
        // Returns before the post finishes, and the result is not observed here.
        launch {
            commentableRepository.postComment(
                commentID,
                csContent,
                targetType,
                targetId,
                senderId,
                isSubscribed
            )
        }
    }

    /**
     * It is read only inside subtitleLiveData's map, which runs once an emission arrives, after
     * construction has set this value.
     */
    private val publicLabel = stringResource(R.string.page_public)

    private val authorLabel = stringResource(R.string.shared_author)

    init {
        stringResource(R.string.shared_missing_data_or_access_message)
    }

    // Every minute, asks for a reload while nothing is loading.
    private suspend fun reloadLoop() {
        while (true) {
            delay(60_000)
            // Compares with false, so a null value also skips the reload.
            if (isLoading.value == false) {
                reloadEnabledLiveData.postValue(true)
                AppLogger.log("RELOADING...")
            }
        }
    }

    /**
     * Cancelling loadJob is what stops reloadLoop. job is then replaced by a fresh SupervisorJob,
     * so coroutineContext refers to an uncancelled job afterwards.
     */
    override fun onCleared() {
        //cancel loading/refreshing
        refreshJob?.cancel()
        refreshJob = null
        loadJob?.cancel()
        loadJob = null
        job.cancel()
        job = SupervisorJob()
    }

    private var refreshJob: Job? = null

    val errorMessage = MutableLiveData<String?>()

    val appRepository = DefaultAppRepository()

    /** The article's like count as last stored; null until the article is known. */
    val likeCount: LiveData<Int?> = appAndArticle.switchMap {
        // Each new app-and-article pair goes to a WikiArticleViewModelCallback made with this view
        // model and 0, and its result is cast to the like count LiveData.
        @Suppress("UNCHECKED_CAST")
        WikiArticleViewModelCallback(this, 0)(it) as LiveData<Int?>?
    }

    /** The page or community the article belongs to, as a contact. */
    val senderContact = MediatorLiveData<Any?>().apply {
        // Both sources wrap their value in Resource.success before handing it on, using 0 for a
        // page and 1 for a community.
        addSource(pageRepository.observePage(senderId).asLiveData()) { WikiDetailsObserver(this, 0)(Resource.success(it)) }
        addSource(communityRepository.fetchByCommunityId(senderId).asLiveData()) { WikiDetailsObserver(this, 1)(Resource.success(it)) }
    }

    /** Where the download of the article's file stands: the status of the work that fetches it. */
    val downloadStatus = MediatorLiveData<Any?>()

    /** Downloads the article's file through files and opens it once it is here; downloadStatus follows the work. */
    fun download(files: app.messaging.AttachmentFileManager, file: com.quaranix.messenger.android.io.persistence.data.Attachment) {
        files.openAttachment(file)
        // Only the first call registers a work observer, keyed by that file's id. Later calls
        // still open their file, but downloadStatus keeps following the first file's work.
        if (downloads == null) downloads = files.workManager.getWorkInfosByTagLiveData(file.id).also { work ->
            downloadStatus.addSource(work) { WikiDetailsObserver(downloadStatus, 3)(it) }
        }
    }

    /** The work of the article's downloads, once one started. */
    private var downloads: LiveData<List<androidx.work.WorkInfo>>? = null

    /** The articles below this one. */
    val subArticles = wikiAppRepository.fetchWikiApp(appId, senderId, wikiArticleId, false).map { it.data?.content }

    /**
     * Builds a new ServerConfig from the shared preferences on every read.
     */
    val serverConfig get() = com.quaranix.messenger.android.feature.home.timeline.ServerConfig(sharedPrefsStorage)

    fun cachedArticle(): Resource<WikiArticle>? = cachedArticle.value

    suspend fun fetchArticle(appId: String, articleId: String, slug: String): Resource<WikiArticle> =
        wikiAppRepository.fetchWikiArticle(articleId, senderId, appId).last()

    /** Fetches the article again where forceRefresh is set or none is known yet. */
    suspend fun loadWikiDetails(appId: String, forceRefresh: Boolean, position: Int) {
        // With forceRefresh false and a stored article already in Success, no fetch happens.
        if (!forceRefresh && cachedArticle.value is Resource.Success) return
        // Marking the fetch as loading keeps reloadLoop from flagging a reload while it runs.
        isLoading.postValue(true)
        fetchArticle(appId, wikiArticleId, "")
        isLoading.postValue(false)
    }

    /** The wiki app the article belongs to; null where it can't be loaded. */
    suspend fun app(): AppResponse? = appsRepository.getApp(senderId, appId).data

    /** Subscribes the user to the article, or ends the subscription where there is one. */
    suspend fun subscribeToWikiArticle(article: WikiArticle) {
        // Prefers the stored copy when there is one and asks for the opposite of its flag, so a
        // subscribed article is unsubscribed.
        val current = wikiAppRepository.getWikiArticle(article.id).value ?: article
        val result = wikiAppRepository.subscribe(current, !current.subscribedForNotifications)
        // Only an error result is passed on, as its message, to WikiArticleViewModelCallback made
        // with 2.
        if (result is Resource.Error) WikiArticleViewModelCallback(this, 2)(result.error.message)
    }

    /**
     * Passes null paired with the current remote result to WikiArticleViewModelCallback made with
     * 1.
     */
    fun toggleSubscription() = WikiArticleViewModelCallback(this, 1)(Pair(null, remoteArticle.value))

    /** Likes the article as the user, or takes the like back. */
    fun toggleLike() = launch {
        // Without a stored article nothing is sent.
        val article = wikiAppRepository.getWikiArticle(wikiArticleId).value ?: return@launch
        // Sends the opposite of likedBySender, so an article the user already liked is unliked.
        val result = likesRepository.toggleLike(TargetTypeEnum.WIKI_ARTICLE, article.id, sharedPrefsStorage.userId, !article.likedBySender)
        // The returned likes are stored on the article whenever the result carries data.
        result.data?.let { wikiAppRepository.storeLikes(article, it) }
        if (result is Resource.Error) WikiArticleViewModelCallback(this@WikiArticleViewModel, 2)(result.error.message)
    }
}
