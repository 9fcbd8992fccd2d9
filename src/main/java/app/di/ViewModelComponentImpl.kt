/*
 * Gives each of the 57 view model providers a reference back to this component, so the
 * SwitchingProvider that builds a view model can reach both the app-wide graph and this view
 * model's own parts. All providers are created together when the component is constructed, and
 * each is tagged with its index and the same final argument. The repository accessors fetch or
 * build a value on every call instead of caching one. The companion's static functions forward to
 * them for callers that hold only a component reference.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.component.ScopedComponent
import app.inject.Provider
import app.storage.SharedPrefsStorage
import app.viewmodel.factory.ViewModelFactoryEntryPoint
import com.quaranix.messenger.android.feature.onboard.OnboardingRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * A view model's part of the graph, built afresh for every view model the factory creates: its
 * SavedStateHandle, the repositories scoped to it, and one SwitchingProvider per view model
 * (index = position in SwitchingProvider's list), each reading the app-wide singletonComponent.
 */
class ViewModelComponentImpl(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, GeneratedComponent, ScopedComponent, ViewModelFactoryEntryPoint {

    /**
     * Indices run from 0 here to 56 at the last field, one per field in declaration order with no
     * gaps or repeats. A provider's index, not its field name, decides which view model it yields.
     * Renaming a field changes nothing. Changing or reusing a number makes a field yield another
     * field's view model.
     */
    @JvmField val aboutViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 0, 1)
    @JvmField val acceptTermsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 1, 1)
    @JvmField val allAppsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 2, 1)
    @JvmField val biometricBlockedViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 3, 1)
    @JvmField val blogArticleDetailsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 4, 1)
    @JvmField val channelAttachmentsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 5, 1)
    @JvmField val channelDetailsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 6, 1)
    @JvmField val channelGroupDetailsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 7, 1)
    @JvmField val channelListViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 8, 1)
    @JvmField val channelViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 9, 1)
    @JvmField val commentsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 10, 1)
    @JvmField val communitiesListViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 11, 1)
    @JvmField val communityDetailsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 12, 1)
    @JvmField val communityInfoViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 13, 1)
    /**
     * Every provider gets this very component, so view models built through any of them read the
     * one savedStateHandle passed to the constructor.
     */
    @JvmField val contactDetailsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 14, 1)
    @JvmField val contentAppViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 15, 1)
    @JvmField val createChannelContactsListViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 16, 1)
    @JvmField val createGroupChannelViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 17, 1)
    @JvmField val createKudosViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 18, 1)
    @JvmField val createTimelineItemViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 19, 1)
    @JvmField val dashboardViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 20, 1)
    @JvmField val documentsAppViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 21, 1)
    @JvmField val eventDetailViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 22, 1)
    @JvmField val eventListViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 23, 1)
    @JvmField val feedsContainerViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 24, 1)
    @JvmField val feedsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 25, 1)
    @JvmField val fileDetailsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 26, 1)
    @JvmField val globalSearchViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 27, 1)
    @JvmField val homeViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 28, 1)
    /**
     * homeViewModelProvider (28) and homepageViewModelProvider (29) are separate entries despite
     * their close names. Swapping their indices would hand each screen the other's view model.
     */
    @JvmField val homepageViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 29, 1)
    @JvmField val languageViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 30, 1)
    @JvmField val launchpadViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 31, 1)
    @JvmField val manageChannelContactsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 32, 1)
    @JvmField val manageGroupChannelContactsListViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 33, 1)
    @JvmField val menuNavigationsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 34, 1)
    @JvmField val newsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 35, 1)
    @JvmField val nonNativeAppsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 36, 1)
    @JvmField val notificationsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 37, 1)
    @JvmField val onboardingViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 38, 1)
    /**
     * These two field names break the alphabetical order of the list. Their indices follow field
     * order, not the alphabet, so re-sorting the fields must keep 39 and 40 attached to these
     * names.
     */
    @JvmField val evtaRiaDetailViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 39, 1)
    @JvmField val evtaRiaViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 40, 1)
    @JvmField val photoDetailsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 41, 1)
    @JvmField val reactionsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 42, 1)
    @JvmField val receiveSsoCallbackViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 43, 1)
    @JvmField val reportItemViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 44, 1)
    @JvmField val reportUserViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 45, 1)
    @JvmField val savedBookmarkViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 46, 1)
    @JvmField val searchViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 47, 1)
    @JvmField val securityViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 48, 1)
    @JvmField val settingsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 49, 1)
    @JvmField val shareItemViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 50, 1)
    @JvmField val shareReceiverViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 51, 1)
    @JvmField val timelineDetailsViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 52, 1)
    @JvmField val timelineViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 53, 1)
    @JvmField val webLoginViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 54, 1)
    @JvmField val wikiAppViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 55, 1)
    /**
     * 56 is the highest index handed out here, so a provider appended after this one would take
     * 57.
     */
    @JvmField val wikiArticleViewModelProvider: Provider<Any?> = SwitchingProvider(singletonComponent, this, 56, 1)

    /** A new OnboardingRepository (sign-in and password calls) for the view model being built. */
    fun onboardingRepository(): OnboardingRepository = OnboardingRepository(
        singletonComponent.sharedPrefsStorageProvider.get() as SharedPrefsStorage,
        singletonComponent.onboardApiProvider.get() as OnboardApiInterface,
        singletonComponent.coyoApiProvider.get() as CoyoApiInterface,
    )

    /**
     * Nothing is cached, and each call goes to the singleton graph's provider. Whether the same
     * PageRepository comes back depends on that provider. The cast throws if the provider yields
     * another type.
     */
    fun pageRepository(): interactors.PageRepository = singletonComponent.interactorsPageRepositoryProvider.get() as interactors.PageRepository

    companion object {
        /**
         * Fetches a content.NewsRepository from the singleton graph's provider on every call, with
         * the same unchecked cast as the other accessors.
         */
        @JvmStatic
        fun getBlogRepository(component: ViewModelComponentImpl): content.NewsRepository =
            component.singletonComponent.contentNewsRepositoryProvider.get() as content.NewsRepository

        /**
         * Returns the handle this component was built with, so each view model reads its own saved
         * state.
         */
        @JvmStatic
        fun getSavedStateHandle(component: ViewModelComponentImpl): SavedStateHandle = component.savedStateHandle

        /**
         * Delegates to onboardingRepository(), so every call builds a new repository from the
         * three singleton providers.
         */
        @JvmStatic
        fun getOnboardingRepository(component: ViewModelComponentImpl): OnboardingRepository = component.onboardingRepository()
    }
}
