/*
 * Backs a paged news feed whose parameters come from the SavedStateHandle. The paged list reads
 * the Room news table with one of two queries, chosen once by loadPerApp. fetchPage and refresh
 * pull pages through newsRepository.fetchAndStore, which loads a page of news and then stores the
 * response. Coroutines run in coroutineCtx plus a job that onCleared cancels and then replaces.
 */
package com.quaranix.messenger.android.feature.home.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LivePagedListBuilder
import androidx.room.RoomSQLiteQuery
import callback.FeedBoundaryCallback
import com.quaranix.JoDi.engage.android.R
import content.NewsRepository
import content.PageRepository
import dao.NewsFactory
import errors.ErrorHandler
import invalidation.Invalidator
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.ReadReceiptService
import repository.TranslationsRepository
import util.toBoolean
import viewmodel.BaseViewModel
import kotlin.coroutines.CoroutineContext

class NewsViewModel(
        val newsRepository: NewsRepository,
        val pageRepository: PageRepository,
        val viewModelErrorHandler: ErrorHandler,
        val coroutineCtx: CoroutineContext,
        likesRepository: ReadReceiptService,
        translationsRepository: TranslationsRepository,
        savedStateHandle: SavedStateHandle
) : BaseViewModel(translationsRepository), CoroutineScope {

    var pendingResult: Any? = null

    val loadPerApp = savedStateHandle.get<Boolean>("loadPerApp").toBoolean()
    /**
     * Absent keys become empty strings, so the query binding and the repository calls below always
     * get non-null values.
     */
    val senderId = savedStateHandle.get<String>("senderId").orEmpty()
    val appId = savedStateHandle.get<String>("appId").orEmpty()
    val senderName = savedStateHandle.get<String>("senderName").orEmpty()
    val senderAvatar = savedStateHandle.get<String>("senderAvatar").orEmpty()

    /**
     * This is a var so onCleared can swap in a fresh job, and the coroutineContext getter picks up
     * that new job.
     */
    private var job: CompletableJob = Job()

    private val invalidator = Invalidator(0)

    val refreshing: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Kotlin runs property initializers in declaration order, so loadPerApp and appId must stay
     * above this line because createDataSourceFactory reads them here.
     */
    val pagedList = LivePagedListBuilder(createDataSourceFactory(), PAGE_SIZE)
            .setBoundaryCallback(FeedBoundaryCallback(this, 2))
            .build()

    val subtitle: MutableLiveData<String> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val emptyState: MutableLiveData<String> = MutableLiveData()
    val noPermissionMessage = stringLiveData(R.string.shared_no_permission_subtitle)

    init {
        subtitle.value = ""
        MutableLiveData<String>()
    }

    /**
     * The getter is evaluated on each launch, so coroutines started after onCleared attach to the
     * replacement job, not the cancelled one.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * Requests page number page with PAGE_SIZE items, then stores the response with the sender
     * name and avatar. refresh uses page 0.
     */
    suspend fun fetchPage(page: Int) {
        newsRepository.fetchAndStore(
                { newsRepository.loadNews(loadPerApp, senderId, appId, PAGE_SIZE, page) },
                { response -> newsRepository.storeNews(response, loadPerApp, senderName, senderAvatar) }
        )
    }

    // Per-app feeds show the app's published non-personal news, otherwise the personal feed is shown.
    private fun createDataSourceFactory() = if (loadPerApp) {
        // The trailing 1 is the argument count for the single placeholder, which is filled with
        // appId below. SQLite arguments are 1-based.
        val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM news WHERE appId=? AND personalFeedItem = 0 AND published = 1 ORDER BY publishDate DESC, created DESC",
                1
        )
        query.bindString(1, appId)
        NewsFactory(newsRepository.newsDao, query, 1).map { it.toNews() }
    } else {
        val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM news WHERE personalFeedItem = 1 ORDER BY publishDate DESC, created DESC",
                0
        )
        NewsFactory(newsRepository.newsDao, query, 0).map { it.toNews() }
    }

    fun refresh() {
        refreshing.value = true
        launch {
            fetchPage(0)
            refreshing.postValue(false)
        }
    }

    /**
     * Cancels in-flight fetches and invalidates the Invalidator when the view model is destroyed.
     */
    override fun onCleared() {
        job.cancel()
        job = Job()
        invalidator.invalidate()
    }

    companion object {
        /**
         * The same value sets the list page size and the request size, so one fetched page of 12
         * fills one list page.
         */
        private const val PAGE_SIZE = 12
    }
}
