/*
 * Backs the notifications screen. It exposes a paged list of the notification table, newest first,
 * and maps each row through contactRepository as pages load. openNews looks up a stored news id by
 * URL and reports the result through callbacks. Two scopes are used: the class's own
 * CoroutineScope, whose job onCleared cancels, and viewModelScope for openNews.
 */
package com.quaranix.messenger.android.feature.home.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.RoomSQLiteQuery
import callback.FeedBoundaryCallback
import com.quaranix.JoDi.engage.android.R
import data.ContactRepository
import content.NewsRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.sync.InvalidationTracker
import repository.NotificationRepository
import repository.TranslationsRepository
import app.storage.SharedPrefsStorage
import app.analytics.SingleLiveEvent
import viewmodel.BaseViewModel
import y8.PagedQueryFactory
import kotlin.coroutines.CoroutineContext

class NotificationsViewModel(
        val notificationRepository: NotificationRepository,
        val sharedPrefsStorage: SharedPrefsStorage,
        val contactRepository: ContactRepository,
        val coroutineCtx: CoroutineContext,
        val invalidationTracker: InvalidationTracker,
        val newsRepository: NewsRepository,
        val translationsRepository: TranslationsRepository
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * This is replaced in onCleared, and the coroutineContext getter reads it again on each
     * launch.
     */
    private var job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * The mutable holder is exposed read-only through notifications, and likewise mutableNews
     * through newsItems.
     */
    internal val _notifications = MutableLiveData<bg.NotificationDetails?>()

    val notifications: LiveData<bg.NotificationDetails?> = _notifications

    val mutableNews = MutableLiveData<Boolean>()

    val newsItems: LiveData<Boolean> = mutableNews

    val navigationEvents = SingleLiveEvent<Boolean>()

    val title = translationsRepository.value(
            id = R.string.tab_notifications_title
    )

    val isRefreshing = MutableLiveData(false)

    /**
     * Setting the initial load hint to PAGE_SIZE makes the first load 10 rows instead of the
     * Paging default of three pages. The prefetch distance of 2 asks for the next page when the
     * user is two items from the loaded end.
     */
    val pagedList = run {
        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setPrefetchDistance(PAGE_PRIFETCH_DISTANCE)
                .setPageSize(PAGE_SIZE)
                .build()

        // The 0 is the argument count, because the query has no placeholders.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY created DESC", 0)
        val dataSourceFactory = PagedQueryFactory(notificationRepository.notificationDao, query, 9)
                .map { it.toNotification(contactRepository) }

        LivePagedListBuilder(dataSourceFactory, config)
                .setBoundaryCallback(FeedBoundaryCallback(this, 3))
                .build()
    }

    val noPermissionMessage = stringLiveData(
            id = R.string.shared_no_permission_subtitle
    )

    val errorMessage = stringLiveData(
            id = R.string.shared_something_went_wrong
    )

    /** The message shown when a notification's target may not be opened. */
    val loadErrorMessage get() = noPermissionMessage

    /**
     * Finds the stored news for newsUrl: onSuccess gets it as a blog article, onError the error
     * message when there is none.
     */
    fun openNews(onSuccess: (Any?) -> Any?, newsUrl: String?, onError: (Any?) -> Any?) {
        viewModelScope.launch {
            val newsId = newsUrl?.let { newsRepository.findNewsIdByUrl(it) }
            // When newsUrl is null, the lookup is skipped and newsId stays null, so onError gets
            // the translated generic error string.
            if (newsId != null) onSuccess(model.BlogArticle(newsId))
            else onError(translationsRepository.getString(R.string.shared_something_went_wrong))
        }
    }

    /**
     * The id passed to onNavigate is the news id found for newsUrl, even though the parameter is
     * labelled contactId. The callbacks run inside viewModelScope, so they are dropped if the view
     * model is cleared first.
     */
    fun openNews(
            onNavigate: (contactId: String) -> Unit,
            newsUrl: String,
            onError: () -> Unit
    ) {
        viewModelScope.launch {
            val newsId = newsRepository.findNewsIdByUrl(newsUrl)
            if (newsId != null) onNavigate(newsId) else onError()
        }
    }

    /**
     * This cancels only coroutines launched on this class's own scope. Work started on
     * viewModelScope is cancelled by the framework.
     */
    override fun onCleared() {
        job.cancel()
        job = Job()
    }

    companion object {
        private const val PAGE_SIZE = 10
        private const val PAGE_PRIFETCH_DISTANCE = 2
    }
}
