/*
 * Loads the widgets of one landing page, whose id comes from the saved state, into a
 * MediatorLiveData, and can separately look up a landing page by slug. load runs only once unless
 * it is forced. Each run that has an id swaps the previous widget source for a new one, so only
 * the latest request feeds widgets. The class is also its own coroutine scope, built from the
 * injected context plus its own job.
 */
package com.quaranix.messenger.android.feature.home.homepages

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quaranix.JoDi.engage.android.R
import content.Homepage
import content.HomepageRepository
import app.feed.FeatureManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.AnalyticsEventRepository
import repository.TranslationsRepository
import repository.WidgetRepository
import kotlin.coroutines.CoroutineContext

class HomepageViewModel(
    val widgetRepository: WidgetRepository,
    val coroutineCtx: CoroutineContext,
    val translationsRepository: TranslationsRepository,
    val featureManager: FeatureManager,
    val analyticsEventRepository: AnalyticsEventRepository,
    val homepageRepository: HomepageRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CoroutineScope {

    /**
     * Set by the first load call; later calls return early unless forceReload is true.
     */
    var loaded = false

    /**
     * Null when the saved state has no homepageId. load then skips the widget fetch but still
     * starts the repository and marks itself loaded.
     */
    val homepageId = savedStateHandle.get<String>("homepageId")

    val job: CompletableJob = Job()

    val loadingState = MutableLiveData(false)

    val widgets = MediatorLiveData<List<DynamicFlyerWidgets>>()

    val mergedData = MediatorLiveData<Any>()

    val stateData = MutableLiveData<Any>()

    val eventData = MutableLiveData<Any>()

    val createdAt = System.currentTimeMillis()

    private var removeWidgetsSource: (() -> Unit)? = null

    /** The landing page that loadHomepage found. */
    val homepage = MutableLiveData<Homepage>()

    /** A message for the user when the landing page could not be loaded. */
    val error = MutableLiveData<String?>()

    /**
     * Finds the landing page with this slug; a missing page or a failed request sets error.
     */
    suspend fun loadHomepage(slug: String) {
        // Any exception becomes null, so a failed request and a missing page lead to the same
        // error message.
        val page = try {
            homepageRepository.findBySlug(slug)
        } catch (e: Exception) {
            null
        }
        if (page != null) {
            // The value is assigned directly, so loadHomepage must run on the main thread.
            homepage.value = page
        } else {
            error.value = translationsRepository.getString(R.string.shared_something_went_wrong)
        }
    }

    fun load(forceReload: Boolean) {
        // Example: calling load(false) twice fetches once, while load(true) always fetches again
        // and passes forceReload on to the repository.
        if (!forceReload && loaded) return

        homepageId?.let {
            val source = widgetRepository.loadWidgets(
                it,
                "landing-page",
                "landing-page",
                forceReload
            ).asLiveData()
            // Every call that gets here replaces the previous source of widgets.
            removeWidgetsSource?.invoke()
            widgets.addSource(source) { result ->
                widgets.value = result
            }
            // Kept so the next call can detach this source before adding its own.
            removeWidgetsSource = { widgets.removeSource(source) }
        }

        // Launched in viewModelScope rather than this class's own scope, and launched again on
        // every call that passes the guard.
        viewModelScope.launch { homepageRepository.start() }

        loaded = true
    }

    /**
     * plus puts job in place of any Job in coroutineCtx, so coroutines started on this scope are
     * children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx.plus(job)
}
