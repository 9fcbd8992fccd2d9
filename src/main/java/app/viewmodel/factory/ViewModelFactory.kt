/*
 * Creates view models in one of two modes chosen by kind. With kind 0, dependency is the view
 * model component builder. A new view model component is built with a saved-state handle taken
 * from the creation extras, and its providers are gathered into a map keyed by fully qualified
 * class name. The requested class is then created from that map, or through an assisted factory
 * plus a creation callback. Any other kind treats dependency as a Context and wraps a freshly
 * built activity-retained component in RetainedComponentViewModel.
 */
package app.viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.common.collect.ImmutableMap
import dagger.hilt.EntryPoints
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import javax.inject.Provider
import rn.RetainedComponentBuilderEntryPoint
import rn.RetainedComponentViewModel
import app.di.ActivityRetainedComponentImpl
import app.di.SingletonComponentImpl
import app.di.ViewModelComponentImpl
import java.io.Closeable
import app.work.ActivityRetainedComponentBuilderImpl
import app.work.ViewModelComponentBuilderImpl

/**
 * kind selects the path in create, and dependency must match it: a ViewModelComponentBuilderImpl
 * for 0, a Context otherwise. A mismatch fails with ClassCastException inside create.
 */
class ViewModelFactory(
    val kind: Int,
    val payload: Any?,
    val dependency: Any?,
) : ViewModelProvider.Factory {

    /**
     * createSavedStateHandle throws when the extras lack the saved-state registry owner, the view
     * model store owner or the view model key. The creation callback is also read from these
     * extras.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Any kind other than 0, including negative values, takes the retained-component path.
        return when (kind) {
            // Resolves a view model through the view model component's provider map.
            0 -> {
                // This lifecycle goes to the builder and is later cleared through the view model's
                // closeable, so it ends when the created view model is cleared.
                val args = RetainedLifecycleImpl()
                val viewModelComponentBuilder = dependency as ViewModelComponentBuilder
                val savedStateHandle = extras.createSavedStateHandle()
                // The builder is cast down to its implementation because the component is
                // assembled from the builder's fields directly.
                val builder = viewModelComponentBuilder as ViewModelComponentBuilderImpl
                // Both fields are set before the component is constructed, and the same handle is
                // also passed to ViewModelComponentImpl.
                builder.savedStateHandle = savedStateHandle
                builder.viewModelLifecycle = args
                // The component is built from the builder's parent components. A null or
                // differently typed parent makes these casts throw.
                val modelComponent = ViewModelComponentImpl(
                    builder.singletonComponent as SingletonComponentImpl,
                    builder.activityRetainedComponent as ActivityRetainedComponentImpl,
                    savedStateHandle,
                )
                // The entry point is read from the new component and cast to
                // ViewModelComponentImpl, whose provider fields feed the map below.
                val factories = EntryPoints.get(modelComponent, ViewModelFactoryEntryPoint::class.java) as ViewModelComponentImpl
                // The expected size of 58 equals the number of put calls that follow. The map is
                // rebuilt on every create call, and ImmutableMap's build rejects duplicate keys,
                // so each class name may appear only once.
                val mapBuilder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(58)
                // Keys must equal Class.getName of the view model. Moving or renaming a class
                // without updating its key makes the lookup below miss, and create then throws.
                mapBuilder.put("com.quaranix.messenger.android.feature.home.menunavigations.about.AboutViewModel", factories.aboutViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.terms.AcceptTermsViewModel", factories.acceptTermsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.apps.AllAppsViewModel", factories.allAppsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.settings.password.BiometricBlockedViewModel", factories.biometricBlockedViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel", factories.blogArticleDetailsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsViewModel", factories.channelAttachmentsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.channel.details.ChannelDetailsViewModel", factories.channelDetailsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.channel.details.ChannelGroupDetailsViewModel", factories.channelGroupDetailsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.channellist.ChannelListViewModel", factories.channelListViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.channel.ChannelViewModel", factories.channelViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.news.CommentsViewModel", factories.commentsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.communities.CommunitiesListViewModel", factories.communitiesListViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.communities.CommunityDetailsViewModel", factories.communityDetailsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.communities.CommunityInfoViewModel", factories.communityInfoViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.contactdetails.ContactDetailsViewModel", factories.contactDetailsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.apps.content.ContentAppViewModel", factories.contentAppViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.createchannel.single.CreateChannelContactsListViewModel",
                    factories.createChannelContactsListViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.createchannel.groupname.CreateGroupChannelViewModel",
                    factories.createGroupChannelViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel", factories.createKudosViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemViewModel",
                    factories.createTimelineItemViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.dashboard.DashboardViewModel", factories.dashboardViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.apps.documents.DocumentsAppViewModel", factories.documentsAppViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.events.EventDetailViewModel", factories.eventDetailViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.events.EventListViewModel", factories.eventListViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.news.FeedsContainerViewModel", factories.feedsContainerViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.news.FeedsViewModel", factories.feedsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.fileDetails.FileDetailsViewModel", factories.fileDetailsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.globalsearch.GlobalSearchViewModel", factories.globalSearchViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.HomeViewModel", factories.homeViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.homepages.HomepageViewModel", factories.homepageViewModelProvider)
                // Unlike the others, this provider comes from the singleton component reached
                // through factories, not from the view model component's own fields.
                mapBuilder.put("com.quaranix.messenger.android.feature.ImageLoaderViewModel", factories.singletonComponent.imageLoaderViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.settings.LanguageViewModel", factories.languageViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.launchpad.LaunchpadViewModel", factories.launchpadViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.channel.details.ManageChannelContactsViewModel", factories.manageChannelContactsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsListViewModel",
                    factories.manageGroupChannelContactsListViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.menunavigations.MenuNavigationsViewModel", factories.menuNavigationsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.news.NewsViewModel", factories.newsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.apps.NonNativeAppsViewModel", factories.nonNativeAppsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel", factories.notificationsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.onboard.OnboardingViewModel", factories.onboardingViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel",
                    factories.evtaRiaDetailViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.evtaria.EvtaRiaViewModel", factories.evtaRiaViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.photo.PhotoDetailsViewModel", factories.photoDetailsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.likes.ReactionsViewModel", factories.reactionsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackViewModel", factories.receiveSsoCallbackViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemViewModel", factories.reportItemViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.contactdetails.report.ReportUserViewModel", factories.reportUserViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.bookmark.SavedBookmarkViewModel", factories.savedBookmarkViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.search.SearchViewModel", factories.searchViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.settings.password.SecurityViewModel", factories.securityViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.settings.SettingsViewModel", factories.settingsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemViewModel", factories.shareItemViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverViewModel", factories.shareReceiverViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel",
                    factories.timelineDetailsViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel", factories.timelineViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel", factories.webLoginViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.apps.wikis.WikiAppViewModel", factories.wikiAppViewModelProvider)
                mapBuilder.put("com.quaranix.messenger.android.feature.apps.wikis.WikiArticleViewModel", factories.wikiArticleViewModelProvider)
                val viewModelMap: ImmutableMap<String, Provider<*>> = mapBuilder.build()
                // A class missing from the map yields a null provider rather than an exception
                // here; the checks below turn that into a descriptive error.
                val provider = viewModelMap.get(modelClass.name) as Provider<*>?
                val creationCallback = extras.get(HiltViewModelFactory.CREATION_CALLBACK_KEY)
                EntryPoints.get(modelComponent, ViewModelFactoryEntryPoint::class.java)
                // The assisted-factory lookup maps class names to factories, and a non-null
                // factory selects the creation-callback path instead of the provider.
                val assistedFactory = ImmutableMap.of<String, Any>().get(modelClass.name)
                val viewModel: ViewModel
                // Exactly one of provider or assisted factory must exist, and a creation callback
                // is allowed only together with an assisted factory. Each broken rule throws
                // before any view model is created.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class "
                                + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    // provider.get() builds the view model with its dependencies from the
                    // component. A provider of a non-ViewModel type would throw ClassCastException
                    // here.
                    viewModel = provider.get() as ViewModel
                } else {
                    // A class found in both maps is reported as an AssertionError rather than an
                    // IllegalStateException.
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    // The callback receives the assisted factory and must return the view model
                    // instance.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // When the view model is cleared it closes its closeables, which dispatches
                // onCleared to the retained lifecycle so listeners registered on it learn the
                // scope has ended.
                val closeable = Closeable { args.dispatchOnCleared() }
                viewModel.addCloseable(closeable)
                // The cast is unchecked because T is erased. A type mismatch only surfaces where
                // the caller uses the result.
                viewModel as T
            }
            // Holds a freshly built retained component for the application.
            else -> {
                // This lifecycle is assigned to the builder as its retained lifecycle.
                val lifecycle = RetainedLifecycleImpl()
                // dependency must be a Context here. The entry point is fetched from its
                // application and cast to SingletonComponentImpl to reach the singleton component.
                val singleton = EntryPointAccessors.fromApplication(
                    dependency as Context,
                    RetainedComponentBuilderEntryPoint::class.java
                ) as SingletonComponentImpl
                // The builder receives the singleton component and lifecycle, while the component
                // itself is constructed directly from that same singleton component.
                val builder = ActivityRetainedComponentBuilderImpl()
                val singletonComponent = singleton.singletonComponent
                builder.singletonComponent = singletonComponent
                builder.retainedLifecycle = lifecycle
                val component = ActivityRetainedComponentImpl(singletonComponent)
                // Each call wraps a newly built component, so the caller gets one component per
                // view model instance that its store keeps.
                RetainedComponentViewModel(component) as T
            }
        }
    }

}
