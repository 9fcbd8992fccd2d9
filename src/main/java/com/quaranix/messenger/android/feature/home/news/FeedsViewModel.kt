/*
 * Builds the tab list for a feed screen from navigation arguments held in SavedStateHandle. The
 * init block branches on feedType: some kinds load tabs from HomepageRepository or AppsRepository
 * in a coroutine, others build them at once. The result goes to the tabs event, while hasTabsState
 * says whether there are two or more tabs. Translated titles are read while the view model is
 * constructed.
 */
package com.quaranix.messenger.android.feature.home.news

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.AppResponse
import app.feed.FeatureManager
import domain.AppsRepository
import domain.HomepageRepository
import feed.FeedTab
import home.FeedType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.TranslationsRepository
import util.AnalyticsTracker
import app.analytics.SingleLiveEvent

class FeedsViewModel(
    val featureManager: FeatureManager,
    dbDispatcher: CoroutineContext,
    val homepageRepository: HomepageRepository,
    val appsRepository: AppsRepository,
    translationsRepository: TranslationsRepository,
    val mixpanelManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CoroutineScope {

    companion object {
        /**
         * One mutable list shared by every instance, since it lives in the companion object.
         */
        val supportedFeedTypes = mutableListOf(
            "timeline",
            "blog",
            "file-library",
            "wiki",
            "content"
        )
    }

    /**
     * Missing arguments fall back: senderId to an empty string and feedType to PERSONAL_TIMELINE;
     * the other values stay null.
     */
    val senderId: String = savedStateHandle.get<String>("senderId") ?: ""
    val senderName = savedStateHandle.get<String>("senderName")
    val senderAvatar = savedStateHandle.get<String>("senderAvatar")
    val feedType: FeedType = savedStateHandle.get<FeedType>("feedType") ?: FeedType.PERSONAL_TIMELINE
    val selectedFeedTab = savedStateHandle.get<FeedTab>("selectedFeedTab")
    val appId = savedStateHandle.get<String>("appId")
    val rootFolderId = savedStateHandle.get<String>("rootFolderId")
    val hasTabsState = SingleLiveEvent<Boolean>()
    val tabs = SingleLiveEvent<List<AppResponse>>()


    // Override getCoroutineContext
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    init {
        val tabsList = mutableListOf<AppResponse>()
        when (feedType) {
            FeedType.CUSTOM -> {
                // Runs on dbDispatcher, so results go out with postValue; two or more tabs make
                // hasTabsState true, while one tab gives false.
                launch(dbDispatcher) {
                    tabsList.addAll(homepageRepository.getTabs(appId))
                    hasTabsState.postValue(tabsList.size >= 2)
                    tabs.postValue(tabsList)
                }
            }

            FeedType.PERSONAL_TIMELINE, FeedType.NEWS -> {
                // Posts the homepage tabs as they are and leaves hasTabsState unset.
                launch(dbDispatcher) {
                    tabs.postValue(homepageRepository.getHomepageTabs())
                }
            }

            FeedType.PROFILE -> {
                // Runs synchronously. The timeline tab is added only when timelines are enabled,
                // so the list holds one or two tabs, and hasTabsState is true only when both are
                // present.
                if (!featureManager.isTimelineDisabled()) {
                    tabsList.add(
                        AppResponse(
                            type = "timeline",
                            isTypeDefault = true,
                            senderId = senderId
                        )
                    )
                }
                tabsList.add(
                    AppResponse(
                        type = "user_profile",
                        isTypeDefault = true,
                        senderId = senderId
                    )
                )
                hasTabsState.value = tabsList.size >= 2
                tabs.value = tabsList
            }

            FeedType.APPS -> {
                // Runs in viewModelScope's main-thread context rather than on dbDispatcher, so
                // setting value directly is allowed here.
                launch {
                    tabsList.addAll(appsRepository.getApps(rootFolderId))
                    hasTabsState.value = tabsList.size >= 2
                    tabs.value = tabsList
                }
            }

            FeedType.NOTIFICATIONS -> {
                // A single notifications tab; hasTabsState is not set for this kind.
                tabs.value = listOf(AppResponse(type = "notifications"))
            }
        }
    }

    /**
     * Initialized after the init block, because initializers and init blocks run in declaration
     * order; init reads none of these.
     */
    val homeTitle: String = translationsRepository.getString(R.string.tab_home_title)
    val timelineTitle = translationsRepository.getStringLiveData(R.string.timeline_title)
    val storiesTitle = translationsRepository.getStringLiveData(R.string.tab_stories_title)
    val newsTitle = translationsRepository.getStringLiveData(R.string.news_title)
}
