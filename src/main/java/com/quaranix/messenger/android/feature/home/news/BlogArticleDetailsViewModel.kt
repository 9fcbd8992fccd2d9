/*
 * Drives the blog article detail screen. An article id posted to articleRequest is switched into
 * newsRepository.getArticle, and that article resource feeds every derived stream: presence,
 * content, languages, loading state, likes, translation language, and list rows that merge the
 * article with its widgets. The ViewModel is its own coroutine scope on the injected context plus
 * a supervisor job. Like toggles, subscriptions, widget loads, view tracking and the reload poll
 * started at construction all run there and are cancelled in onCleared. Actions such as sharing or
 * listing likers read the current article and set values for the screen to act on.
 */
package com.quaranix.messenger.android.feature.home.news

import app.analytics.AnalyticsTracker as MixpanelManager
import analytics.orFalse
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import core.BaseViewModel
import app.feed.FeatureManager
import app.search.filter.ContactDao
import dao.NewsDao
import datasource.AppsRepository
import datasource.CommentableRepository
import datasource.CommentsInteractor
import datasource.NewsRepository
import datasource.PageRepository
import disposable.DisposableContainer
import errorhandling.ViewModelErrorHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.liveDistinct
import livedata.liveMap
import livedata.liveSwitchMap
import logging.AppLogger
import service.MediaPlaybackServiceStarter
import model.BlogArticle
import news.ArticleDetailsCallbacks
import news.ArticleDetailsDelegate
import news.ArticleStateData
import news.PermissionState
import repository.AnalyticsEventRepository
import repository.CommunityRepository
import repository.JitTranslationRepository
import repository.LikesRepository
import repository.Resource
import repository.SocialReactionsRepository
import repository.TranslationsRepository
import repository.WidgetRepository
import app.storage.SharedPrefsStorage
import androidx.lifecycle.LiveData
import app.storage.NewsItem
import app.news.ArticleViewTracker
import articles.WidgetRow
import com.quaranix.messenger.android.feature.home.homepages.DynamicFlyerWidgets
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import model.ListItem
import news.UserSettings
import poll.WidgetUiCallback

class BlogArticleDetailsViewModel(
    val newsRepository: NewsRepository,
    val analyticsEventRepository: AnalyticsEventRepository,
    val pageRepository: PageRepository,
    val featureManager: FeatureManager,
    val viewModelErrorHandler: ViewModelErrorHandler,
    contactDao: ContactDao,
    val sharedPrefsStorage: SharedPrefsStorage,
    val coroutineCtx: CoroutineContext,
    val likesRepository: LikesRepository,
    val commentsInteractor: CommentsInteractor,
    val newsDao: NewsDao,
    val mixpanelManager: MixpanelManager,
    val commentableRepository: CommentableRepository,
    val appsRepository: AppsRepository,
    val communityRepository: CommunityRepository,
    translationsRepository: TranslationsRepository,
    val widgetRepository: WidgetRepository,
    val jitTranslationRepository: JitTranslationRepository,
    val socialReactionsRepository: SocialReactionsRepository,
    val mediaPlaybackServiceStarter: MediaPlaybackServiceStarter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository), CoroutineScope, ArticleDetailsCallbacks {

    /** The connection to the audio playback service, bound while the app's screens show. */
    val playbackConnection: MediaPlaybackServiceStarter get() = mediaPlaybackServiceStarter

    /**
     * The getter is read on every launch, so once onCleared swaps in a new supervisor job, later
     * coroutines attach to that job rather than the cancelled one. Under a supervisor, one failing
     * child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext get() = coroutineCtx + supervisorJob

    var articleJob: Job? = null
    /**
     * Read once from the saved state at construction; later changes to the handle are not seen.
     */
    val loadPerApp = savedStateHandle.get<Boolean>("loadPerApp").orFalse()

    var isTranslated: Boolean? = false

    /** The article is shown as a preview (before it is published). */
    val isPreview: Boolean = savedStateHandle.get<Boolean>("isPreview").orFalse()

    /**
     * Must be initialised before the init block below, because launch there reads
     * coroutineContext, which reads this field. Property initialisers and init blocks run in
     * declaration order.
     */
    var supervisorJob: CompletableJob = SupervisorJob()
    val disposables = DisposableContainer(0)

    /**
     * Starts at false so the reload poll can fire. The poll posts a reload only while this is
     * exactly false, so a null value pauses it too.
     */
    val isInteracting = MutableLiveData<Boolean>().apply { value = false }
    val commentText = MutableLiveData<String>().apply { value = "" }

    val selectedTranslation = MutableLiveData<BlogArticleTranslationResponse?>()

    val isLiked = MutableLiveData<Boolean>()
    val likeResult = MediatorLiveData<Boolean>()
    val isSaved = MutableLiveData<Boolean>()
    val articleState = MutableLiveData(ArticleStateData("", "", ""))
    val articleStateData = articleState
    val articleRequest = MutableLiveData<String>()
    val article: MediatorLiveData<Resource<BlogArticle>> =
        articleRequest.liveDistinct().liveSwitchMap { articleId -> newsRepository.getArticle(articleId) }
    val delegate = ArticleDetailsDelegate(this)
    /**
     * fetchArticleTranslations reads article.value rather than the emitted resource, so it uses
     * whatever the article holds when the block runs. It yields null while there is no article
     * data.
     */
    val appTranslations = article.liveSwitchMap { liveData { emit(fetchArticleTranslations()) } }
    val hasArticle = article.liveDistinct().liveMap { resource -> resource.data != null }
    val articleContent = article.liveDistinct().liveSwitchMap { resource -> liveData { emit(resource.data) } }
    /**
     * For example, translations keyed "en" and "de" give ["en", "de"]; no data or no translations
     * give an empty list.
     */
    val articleLanguages = article.liveDistinct().liveMap { resource ->
        resource.data?.translations?.map { it.languageKey } ?: emptyList()
    }

    val reload = MutableLiveData<Boolean>().apply { value = false }

    val widgetLayoutEnabled = sharedPrefsStorage.isWidgetLayoutEnabled()

    // permission
    val permissionState = MutableLiveData<PermissionState>().apply { value = PermissionState(false, false) }
    val noPermissionSubtitle = translation(R.string.shared_no_permission_subtitle)
    val permissionResult = MutableLiveData<PermissionState?>()
    val permissionEvents = MediatorLiveData<PermissionState?>()

    var pollJob: Job? = null
    var currentLanguage: String? = null

    init {
        // Polling starts as soon as the ViewModel exists. The job is kept so onCleared can cancel
        // it.
        pollJob = launch { pollReloads() }
    }

    /** The language the article's translations are in: the user's content language where the article has it, else its app's default. */
    internal suspend fun fetchArticleTranslations(): String? {
        // Returning early keeps the repository from being asked anything while no article has
        // loaded.
        if (article.value?.data == null) return null
        val data = article.value?.data
        return appsRepository.loadTranslations(
            data?.senderId.orEmpty(),
            data?.appId.orEmpty(),
            sharedPrefsStorage.getContentLanguage(),
            data?.translations?.map { it.languageKey } ?: emptyList(),
            false
        )
    }

    fun toggleLike(
        targetType: TargetTypeEnum,
        targetId: String,
        senderId: String,
        liked: Boolean,
        likeId: String?,
        item: BlogArticle
    ) {
        // Runs in this ViewModel's scope, so the request is cancelled if the ViewModel is cleared
        // before it completes.
        launch {
            likesRepository.toggleLike(item, likeId, targetType, targetId, senderId, liked)
        }
    }

    /**
     * postValue lets this be called from any thread. Two quick calls may merge, so observers might
     * see only the later state.
     */
    fun updatePermissionState(hasPermission: Boolean, snackbarAllowed: Boolean) = permissionState.postValue(
        PermissionState(
            hasPermission,
            snackbarAllowed
        )
    )

    // Requests a reload once a minute while the user is not interacting with the article
    private suspend fun pollReloads() {
        // The first check waits a full minute, so no reload is posted right after the screen
        // opens.
        delay((1 * 60 * 1_000).toLong())
        // The loop ends only through cancellation, which delay observes, for example when
        // onCleared cancels pollJob.
        while (true) {
            if (isInteracting.value == false) {
                reload.postValue(true)
                AppLogger.log("RELOADING...")
            }

            delay((1 * 60 * 1_000).toLong())
        }
    }

    // The article screen's state, derived from the loaded article.
    val articleDetailsMediator: MediatorLiveData<Resource<BlogArticle>> get() = article
    val articleLiveData: LiveData<BlogArticle> = article.liveSwitchMap { resource ->
        resource.data?.let { MutableLiveData(it) }
    }
    /** The sender of the article, as far as it is known. */
    val senderData: LiveData<model.ArticleSender?> = articleLiveData.liveMap { it.sender }

    /** The authors of the article's widgets by name, as their rows show them. */
    val widgetAuthors = MutableLiveData<Map<String, model.ArticleSender>>(emptyMap())

    private var latestWidgetAuthors: Map<String, model.ArticleSender> = emptyMap()

    fun loadProfileIdentity(name: String?, slug: String?, author: model.ArticleSender?) {
        // Nothing is recorded unless both name and author are non-null. The lock makes the read,
        // add and post one step, so concurrent callers do not drop each other's entries. A
        // repeated name replaces the earlier author.
        if (name != null && author != null) synchronized(widgetAuthors) {
            latestWidgetAuthors = latestWidgetAuthors + (name to author)
            widgetAuthors.postValue(latestWidgetAuthors)
        }
    }

    /** The article's widgets, as last loaded. */
    val widgets = MutableLiveData<List<DynamicFlyerWidgets>>()
    /** The rows of the article: the article itself, then its widgets. */
    val articleMediator = MediatorLiveData<List<ListItem>>().apply {
        // Rebuilt whenever either source changes. The article row comes first when data is loaded,
        // followed by one row per widget. For example, a loaded article with two widgets gives
        // three rows, and with no article data only the widget rows remain. The widgets field must
        // be declared above, since this block reads it during construction.
        fun rows() = listOfNotNull(article.value?.data?.let { NewsItem(it) }) + widgets.value.orEmpty().map { WidgetRow(it) }
        addSource(article) { value = rows() }
        addSource(widgets) { value = rows() }
    }
    val pagingSource = MutableLiveData<List<ListItem>>()
    val commentsLiveData = MutableLiveData<List<ListItem>>()
    val headerVisibility: LiveData<Boolean> get() = hasArticle
    /**
     * True only while the resource is Resource.Loading; every other resource maps to false.
     */
    val isLoadingLiveData: LiveData<Boolean> = article.liveMap { resource -> resource is Resource.Loading }
    val likesMediator = MediatorLiveData<LikeCountResponse?>().apply {
        // Null whenever the resource carries no data.
        addSource(article) { resource -> value = resource.data?.likes }
    }
    val translationMediator: LiveData<String?> get() = appTranslations
    val reactionsCount = MutableLiveData<Int>()
    val permissionLiveData: LiveData<Boolean> = permissionState.liveMap { state -> state.hasPermission }
    val appLiveData = MutableLiveData<Resource<AppResponse>>()
    val messageLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<String>()
    val toastLiveData = MutableLiveData<String>()
    /** The link of the article to share; the screen hands it to the system share sheet. */
    val shareEvent = MutableLiveData<String>()
    /** The id of the article whose likers are to be listed. */
    val likersEvent = MutableLiveData<String>()
    val userSettings = UserSettings(sharedPrefsStorage)
    var openSubComment: Boolean? = null
    var mainCommentId: String? = null

    /**
     * Shows the given article and starts loading its current state.
     */
    suspend fun bindArticle(item: BlogArticle) {
        // postValue delivers the id later on the main thread, so the article has not loaded when
        // the next lines run. That is why widgets load from the passed item rather than from
        // article.
        articleRequest.postValue(item.id)
        loadWidgets(item)
        // Cancelling the previous tracker first keeps only one view tracker running when another
        // article is bound.
        articleJob?.cancel()
        articleJob = launch { ArticleViewTracker(this@BlogArticleDetailsViewModel, TargetTypeEnum.BLOG_ARTICLE, item.id, TargetTypeEnum.BLOG_ARTICLE.value).track() }
        // The blog app's permissions decide whether the comment sheet shows.
        appLiveData.postValue(appsRepository.getApp(item.senderId.orEmpty(), item.appId.orEmpty()))
    }

    /**
     * Reloads the article on return to the screen; time is when the screen came back.
     */
    suspend fun refresh(time: Long) {
        lastRefresh = time
        // Posted rather than set, so this may run off the main thread.
        reload.postValue(true)
    }

    var lastRefresh = 0L

    fun toggleLike() {
        // Does nothing until the article has loaded.
        val item = article.value?.data ?: return
        val likes = item.likes
        // The new state is the opposite of likedBySender: true becomes false, while false or
        // missing likes become true. The user's own id is passed as sender, and no like id is
        // given.
        toggleLike(TargetTypeEnum.BLOG_ARTICLE, item.id, sharedPrefsStorage.getUserId(), likes?.likedBySender != true, null, item)
    }

    fun shareArticle() {
        val item = article.value?.data ?: return
        shareEvent.value = "https://" + sharedPrefsStorage.getDomain() + "/apps/blog/" + item.appId + "/articles/" + item.id
    }

    fun showLikes() {
        val item = article.value?.data ?: return
        likersEvent.value = item.id
    }

    fun toggleSubscription() {
        val item = article.value?.data ?: return
        // Launched in the ViewModel scope with the whole article, so this returns before the
        // repository call completes.
        launch { newsRepository.toggleSubscription(item) }
    }

    suspend fun selectPollOption(widgetId: String, optionId: String, text: String?, votingType: Int, uiCallBack: WidgetUiCallback) {
        widgetRepository.selectPollOption(widgetId, optionId, text, votingType, uiCallBack)
        // After the vote, widgets are reloaded from the current article so the rows show the
        // updated poll. The reload is skipped if no article has loaded.
        article.value?.data?.let { loadWidgets(it) }
    }

    /** Loads the article's widgets from its sender's widgets (slot blog-article, the article as anchor). */
    fun loadWidgets(item: BlogArticle) = launch {
        // Each list the flow emits replaces widgets wholesale, which rebuilds articleMediator. The
        // returned job ends when the flow completes or the scope is cancelled.
        widgetRepository.loadWidgets(item.senderId.orEmpty(), "blog-article", item.id, true).collect { widgets.postValue(it) }
    }

    suspend fun togglePollOption(widgetId: String, optionId: String, selected: Boolean, position: Int, uiCallBack: WidgetUiCallback) {
        // Unlike selectPollOption, this does not reload the widgets afterwards.
        widgetRepository.togglePollOption(widgetId, optionId, selected, position, uiCallBack)
    }

    override fun onCleared() {
        articleJob?.cancel()
        articleJob = null

        pollJob?.cancel()
        pollJob = null

        // Cancelling the supervisor job also stops every other coroutine launched in this scope,
        // such as pending like toggles or widget loads.
        supervisorJob.cancel()
        supervisorJob = SupervisorJob()

        // Releases whatever subscriptions the container holds.
        disposables.clear()
    }
}
