package com.quaranix.messenger.android.feature.pagesubscriptiondetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.error.ErrorHandler
import app.feed.FeatureManager
import app.ui.callbacks2.DispatchingFunction
import com.quaranix.messenger.android.io.persistence.data.Page
import core.BaseViewModel
import interactors.PageRepository
import io.reactivex.Scheduler
import kotlinx.coroutines.launch
import pagedetail.PageDetailEvent
import repository.Resource
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

/**
 * State of a page's detail screen: the page named by "senderId", loaded from the server, and
 * whether its subscribe bar shows.
 */
class EvtaRiaDetailViewModel(
    mainScheduler: Scheduler,
    errorHandler: ErrorHandler,
    private val pageRepository: PageRepository,
    blogRepository: content.NewsRepository,
    clickHandler: repository.AnalyticsEventRepository,
    private val backgroundContext: CoroutineContext,
    featureManager: FeatureManager,
    analyticsTracker: AnalyticsTracker,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository) {

    val sessionRepository = SessionRepository(featureManager.sharedPrefsStorage)

    private val senderId: String = savedStateHandle["senderId"] ?: ""

    val page = MutableLiveData<Resource<Page>>(Resource.loading())

    val events = MutableLiveData<PageDetailEvent>()

    /** True while the user may follow the page: the bar then offers subscribing. */
    val canFollow: LiveData<Boolean> = page.map { DispatchingFunction(this, 25)(it) as Boolean }

    init {
        load()
    }

    private fun load() = viewModelScope.launch(backgroundContext) {
        val loaded = runCatching { pageRepository.getPage(senderId) }
        val found = loaded.getOrNull()
        page.postValue(if (found != null) Resource.success(found) else Resource.error(loaded.exceptionOrNull() ?: NoSuchElementException(senderId)))
        events.postValue(if (found != null) PageDetailEvent.SHOW_CONTENT else PageDetailEvent.SHOW_ERROR)
    }

    /** Subscribes to the page or ends the subscription at the server, then loads the page again. */
    fun toggleSubscription() {
        val shown = page.value?.data ?: return
        viewModelScope.launch(backgroundContext) {
            runCatching { pageRepository.setSubscribed(shown, !shown.subscribed) }
                .onSuccess { load() }
                .onFailure { events.postValue(PageDetailEvent.SHOW_ERROR) }
        }
    }
}
