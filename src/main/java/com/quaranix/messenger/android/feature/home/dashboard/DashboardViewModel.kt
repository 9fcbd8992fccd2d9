/*
 * Backs the home dashboard, where each content section has its own state flow that starts as
 * loading with no data and is filled by an IO coroutine from its repository. loadData takes the
 * server's section order and checks permissions, stored preferences and feature flags to decide
 * which sections to fetch. It removes the other sections from the order and publishes what remains
 * in sections. The names in that order are the same keys sectionTitles uses. Section clicks are
 * reported to the analytics tracker.
 */
package com.quaranix.messenger.android.feature.home.dashboard

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quaranix.JoDi.engage.android.R
import contacts.ContactRepository
import content.NewsRepository
import content.PageRepository
import content.StoriesRepository
import content.TimeoffRepository
import core.BaseViewModel
import app.feed.FeatureManager
import dashboard.DashboardState
import dashboard.TranslationsBundle
import events.BaseEventRepository
import events.EventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import launchpad.BaseLaunchpadRepository
import launchpad.LaunchpadRepository
import repository.CommunityRepository
import repository.NotificationRepository
import repository.TokenRepository
import repository.TranslationsRepository
import signals.UserSignals
import app.storage.SharedPrefsStorage
import app.analytics.AnalyticsTracker

class DashboardViewModel(
    val communityRepository: CommunityRepository,
    val pageRepository: PageRepository,
    val newsRepository: NewsRepository,
    eventRepository: EventRepository,
    val featureManager: FeatureManager,
    val contactRepository: ContactRepository,
    val sharedPrefsStorage: SharedPrefsStorage,
    val storiesRepository: StoriesRepository,
    val mixpanelManager: AnalyticsTracker,
    launchpadRepository: LaunchpadRepository,
    translationsRepository: TranslationsRepository,
    val tokenRepository: TokenRepository,
    val timeoffRepository: TimeoffRepository,
    val resources: Resources,
    notificationRepository: NotificationRepository
) : BaseViewModel(translationsRepository) {
    /**
     * Held under its base type. loadData calls getUpcomingEvents through this property, because a
     * plain constructor parameter is visible only in initializers, not in methods.
     */
    val eventRepository: BaseEventRepository = eventRepository
    /**
     * As with eventRepository, loadData fetches the launchpad through this base-typed property.
     */
    val launchpadRepository: BaseLaunchpadRepository = launchpadRepository

    // Per-section state, every section starts out loading without data
    val _launchpad = MutableStateFlow(DashboardState(null, true))
    val launchpad = _launchpad
    val _timeOff = MutableStateFlow(DashboardState(null, true))
    val timeOff = _timeOff
    val _featuredPosts = MutableStateFlow(DashboardState(null, true))
    val featuredPosts = _featuredPosts
    val _recentContent = MutableStateFlow(DashboardState(null, true))
    val recentContent = _recentContent
    val _trendingArticles = MutableStateFlow(DashboardState(null, true))
    val trendingArticles = _trendingArticles
    val _myPages = MutableStateFlow(DashboardState(null, true))
    val myPages = _myPages
    val _myCommunities = MutableStateFlow(DashboardState(null, true))
    val myCommunities = _myCommunities
    val _upcomingEvents = MutableStateFlow(DashboardState(null, true))
    val upcomingEvents = _upcomingEvents
    val _hasStories = MutableStateFlow(false)
    val hasStories = _hasStories
    val _sections = MutableStateFlow<List<String>>(emptyList())
    val sections = _sections
    val _isLoading = MutableLiveData(false)
    val isLoading = _isLoading
    val _translations = MutableStateFlow(TranslationsBundle("", "", "", "", "", "", ""))
    val translations = _translations

    /** The section order the server gives (data: the section names) and whether it is loading. */
    val uiState = MutableStateFlow(DashboardState(null, true))
    val dashboardRepository: TokenRepository get() = tokenRepository
    val isRefreshing = MutableLiveData(false)
    /**
     * Turns the unread count into a flag: any count above zero gives true, and zero gives false.
     */
    val hasUnreadNotifications = notificationRepository.unreadNotificationCount.map { it > 0 }
    val launchpadAnimationEnabled = MutableLiveData(true)
    val featureToggles: FeatureManager get() = featureManager
    val storage: SharedPrefsStorage get() = sharedPrefsStorage

    /**
     * Story availability is read only once, when the view model is created, and loadData does not
     * refresh it.
     */
    init {
        viewModelScope.launch(Dispatchers.Main) {
            _hasStories.value = storiesRepository.hasStories()
        }
    }

    /**
     * Localized titles keyed by the same section names that loadData filters, so a name left in
     * sections can be looked up here. The "news" key holds the featured posts title.
     */
    val sectionTitles = mapOf<String, String>(
        "launchpad" to getString(R.string.shared_launchpad),
        "time-off" to getString(R.string.time_off_title),
        "news" to getString(R.string.home_featured_posts),
        "recent-content" to getString(R.string.home_recent_content),
        "trending-articles" to getString(R.string.home_trending_articles),
        "my-pages" to getString(R.string.home_my_pages),
        "my-communities" to getString(R.string.home_my_communities),
        "upcoming-events" to getString(R.string.home_upcoming_events)
    )

    // Loads every enabled section and drops the disabled ones from the order
    fun loadData(dashboardOrder: List<String>) {
        _isLoading.value = true
        // Works on a copy, so the caller's list is left unchanged. removeIf drops every occurrence
        // of a name, duplicates included.
        val widgets = dashboardOrder.toMutableList()
        val prefsStorage = featureManager.prefsStorage

        // The launchpad needs both the ACCESS_LAUNCHPAD permission and the launchpad_active
        // preference, which counts as false when it is unset.
        if (prefsStorage.permissions().contains("ACCESS_LAUNCHPAD") &&
            prefsStorage.preferences.getBoolean("launchpad_active", false).get()
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                _launchpad.value = DashboardState(launchpadRepository.getLaunchpad(), false)
            }
        } else {
            widgets.removeIf { it == "launchpad" }
        }

        // Time off is kept only when key_has_hr_integrated is stored as true, and it defaults to
        // false.
        if (prefsStorage.preferences.getBoolean("key_has_hr_integrated", false).get()) {
            viewModelScope.launch(Dispatchers.IO) {
                _timeOff.value = DashboardState(timeoffRepository.getTimeOff(), false)
            }
        } else {
            widgets.removeIf { it == "time-off" }
        }

        // The featured posts section, keyed "news", is kept only when isForcedBiometricUnlock
        // returns true.
        if (featureManager.isForcedBiometricUnlock()) {
            viewModelScope.launch(Dispatchers.IO) {
                _featuredPosts.value = DashboardState(newsRepository.getFeaturedPosts(), false)
            }
        } else {
            widgets.removeIf { it == "news" }
        }

        // "trending-articles" is kept only when isChatFileUploadBlocked returns true.
        if (featureManager.isChatFileUploadBlocked()) {
            viewModelScope.launch(Dispatchers.IO) {
                _trendingArticles.value = DashboardState(newsRepository.getTrendingArticles(), false)
            }
        } else {
            widgets.removeIf { it == "trending-articles" }
        }

        // Recent content has no gate: it is always fetched, and "recent-content" is never removed
        // from the order.
        viewModelScope.launch(Dispatchers.IO) {
            _recentContent.value = DashboardState(newsRepository.getRecentContent(), false)
        }

        // "my-pages" is kept only when isReadyForApp returns true.
        if (featureManager.isReadyForApp()) {
            viewModelScope.launch(Dispatchers.IO) {
                _myPages.value = DashboardState(pageRepository.getMyPages(), false)
            }
        } else {
            widgets.removeIf { it == "my-pages" }
        }

        // "my-communities" is kept only when hasTimeOffServiceDomain returns true.
        if (featureManager.hasTimeOffServiceDomain()) {
            viewModelScope.launch(Dispatchers.IO) {
                _myCommunities.value = DashboardState(communityRepository.getMyCommunities(), false)
            }
        } else {
            widgets.removeIf { it == "my-communities" }
        }

        // Events need the ACCESS_EVENTS permission.
        if (prefsStorage.permissions().contains("ACCESS_EVENTS")) {
            viewModelScope.launch(Dispatchers.IO) {
                _upcomingEvents.value = DashboardState(eventRepository.getUpcomingEvents(), false)
            }
        } else {
            widgets.removeIf { it == "upcoming-events" }
        }

        // The order is published after every gating decision, so it lists only kept sections while
        // their fetches may still be running and their flows still loading. Names that match no
        // gate pass through unchanged. Example: the order [launchpad, news, recent-content],
        // without ACCESS_LAUNCHPAD and with isForcedBiometricUnlock true, becomes [news,
        // recent-content].
        viewModelScope.launch { _sections.value = widgets }
    }

    /**
     * Sends a content_navigation event with the section name and the position converted to text,
     * both wrapped into JSON by UserSignals.toJson.
     */
    fun trackSectionClick(position: Int, sectionName: String) {
        mixpanelManager.sendEvent("content_navigation", UserSignals.toJson(
            mapOf(
                "sectionName" to sectionName,
                "position" to position.toString()
            )
        ))
    }
}
