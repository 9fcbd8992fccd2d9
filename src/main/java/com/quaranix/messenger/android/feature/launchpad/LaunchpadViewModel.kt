/*
 * Feeds the launchpad screen its links and sends analytics for link clicks. At construction, one
 * coroutine mirrors the repository's link stream into launchpadLinksView. Another fetches fresh
 * links on the IO dispatcher, and loadingState stays true until that fetch ends, whether it
 * succeeds or not. trackLinkClick classifies a link's URL against the stored domain, then sends
 * one click_launchpad_link event with the resulting properties.
 */
package com.quaranix.messenger.android.feature.launchpad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.io.model.receive.LaunchpadLink
import dagger.hilt.android.lifecycle.HiltViewModel
import data.TranslationsRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import launchpad.LaunchpadLinkSelection
import launchpad.LaunchpadRepository
import launchpad.LaunchpadSource
import app.storage.SharedPrefsStorage
import app.storage.domain
import tracking.SqlQuery
import app.analytics.AnalyticsTracker
import util.hasHost
import util.isBlogAppUrl
import util.isBlogViewUrl
import util.isContentAppUrl
import util.isEventUrl
import util.isFileUrl
import util.isHomeUrl
import util.isPageFileLibraryUrl
import util.isPageTimelineOrBlogUrl
import util.isProfileUrl
import util.isTimelineItemUrl
import util.isWikiListViewUrl
import util.isWorkspaceFileLibraryUrl
import util.isWorkspaceTimelineOrBlogUrl

@HiltViewModel
class LaunchpadViewModel @Inject constructor(
    private val coroutineCtx: CoroutineContext,
    launchpadRepository: LaunchpadRepository,
    private val sharedPrefsStorage: SharedPrefsStorage,
    val mixpanelManager: AnalyticsTracker,
    private val translationsRepository: TranslationsRepository
) : ViewModel(), CoroutineScope {

    /**
     * Inside init, the name resolves to the LaunchpadRepository constructor parameter, which
     * shadows this property.
     */
    private val launchpadRepository: LaunchpadSource = launchpadRepository

    /**
     * Starts as an empty list; the type also admits null, so readers must handle both.
     */
    private val launchpadLinksState = MutableStateFlow<List<LaunchpadLink>?>(emptyList())
    val launchpadLinksView: StateFlow<List<LaunchpadLink>?> = launchpadLinksState
    val loadingState = MutableLiveData(false)

    private val viewModelJob = Job()

    private val selectedLinkState =
        MutableStateFlow(LaunchpadLinkSelection("", "", ""))
    val selectedLinkView: StateFlow<LaunchpadLinkSelection> = selectedLinkState

    init {
        // Runs for the view model's lifetime; each emitted value replaces the current list.
        viewModelScope.launch { launchpadRepository.observeLaunchpadLinks().collectLatest { launchpad -> launchpadLinksState.emit(launchpad) } }
        // Set synchronously before the fetch is launched, so observers see loading from the start.
        loadingState.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                launchpadRepository.fetchLaunchpadLinks()
            } finally {
                // Uses postValue because this runs on an IO thread; finally clears loading even
                // when the fetch throws.
                loadingState.postValue(false)
            }
        }
    }

    /**
     * Sends the click event for a launchpad link, classifying the link target by its URL.
     */
    fun trackLinkClick(context: String, link: LaunchpadLink, category: String) {
        // Internal means the URL's host matches the stored domain; anything else counts as
        // external.
        val source =
            if (link.url.hasHost(sharedPrefsStorage.domain)) "internal" else "external"
        val url = link.url
        val isNativeFeature: Pair<Boolean, String>? = if (url != null) {
            val domain = sharedPrefsStorage.domain
            // The first matching branch wins. A foreign host stops at the first check, so an
            // external link yields (false, "") without any further URL matching.
            when {
                !url.hasHost(domain) -> false to ""
                url.isBlogViewUrl() -> true to "Blog article"
                url.isBlogAppUrl() -> true to "Blog App"
                url.isWikiListViewUrl(domain) -> true to "Wiki article"
                url.isContentAppUrl(domain) -> true to "Content app"
                url.isProfileUrl() -> true to "User profile"
                url.isTimelineItemUrl(domain) -> true to "Timeline post"
                url.isPageTimelineOrBlogUrl(domain) -> true to "Page"
                url.isWorkspaceTimelineOrBlogUrl(domain) -> true to "Community"
                url.isEventUrl(domain) -> true to "Event"
                url.isFileUrl(domain) -> true to "File"
                url.isHomeUrl(domain) -> true to "Homepage"
                url.isPageFileLibraryUrl(domain) -> true to "Page Document app"
                url.isWorkspaceFileLibraryUrl(domain) -> true to "Community Document app"
                else -> false to ""
            }
        } else {
            // A null URL yields no pair, and the defaults below turn that into false and an empty
            // content type.
            null
        }
        val isNativeFeatureFlag = isNativeFeature?.first ?: false
        val contentType = isNativeFeature?.second ?: ""
        // The category fills both sectionName and categoryType; nativeSupport is sent as the
        // string "true" or "false".
        val render = arrayOf(
            "sectionName" to category,
            "categoryType" to category,
            "source" to source,
            "contentType" to contentType,
            "context" to context,
            "nativeSupport" to isNativeFeatureFlag.toString(),
        )
        mixpanelManager.sendEvent(
            "click_launchpad_link",
            mapOf(*render).SqlQuery()
        )
    }

    /**
     * Joins the injected context with viewModelJob; coroutines launched in this scope are separate
     * from those in viewModelScope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + viewModelJob
}
