/*
 * Creates objects on demand for a dependency graph. get() picks a branch first by switchId and
 * then by index, and returns a newly built instance typed only as Any?, so the caller must cast
 * it. switchId 0 yields one of fourteen objects, and each of them receives this provider itself.
 * Any other switchId yields one of fifty-seven view models whose arguments come from the app-level
 * component and, for many, from parent cast to ViewModelComponentImpl. No result is cached here,
 * so every call constructs a new object and calls each dependency provider's get() again.
 */
package app.di

import android.content.ContentResolver
import android.content.res.Resources
import android.webkit.CookieManager
import app.analytics.AnalyticsTracker
import app.analytics.UniqueIdGenerator2
import app.analytics.UserHelper
import app.database.NewColleagueDao
import app.database.UnreadMessageCountDao
import app.firebase.FirebaseDataService
import app.maintenance.MaintenanceInteractor
import repository.NotificationRepository
import app.component.ScopedComponent
import kotlin.coroutines.CoroutineContext
import repository.TranslationsRepository
import app.error.ErrorHandler
import app.inject.Provider
import app.messaging.AttachmentFileManager
import app.messaging.MessageStore
import app.messaging.WebSocketSubscriptionManager
import io.reactivex.Scheduler
import app.search.filter.ChannelDao
import app.search.filter.ContactDao
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.feature.apps.AllAppsViewModel
import com.quaranix.messenger.android.feature.apps.NonNativeAppsViewModel
import com.quaranix.messenger.android.feature.apps.content.ContentAppViewModel
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppViewModel
import com.quaranix.messenger.android.feature.apps.wikis.WikiAppViewModel
import com.quaranix.messenger.android.feature.apps.wikis.WikiArticleViewModel
import com.quaranix.messenger.android.feature.bookmark.SavedBookmarkViewModel
import com.quaranix.messenger.android.feature.channel.ChannelViewModel
import com.quaranix.messenger.android.feature.channel.details.ChannelDetailsViewModel
import com.quaranix.messenger.android.feature.channel.details.ChannelGroupDetailsViewModel
import com.quaranix.messenger.android.feature.channel.details.ManageChannelContactsViewModel
import com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsListViewModel
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsViewModel
import com.quaranix.messenger.android.feature.communities.CommunitiesListViewModel
import com.quaranix.messenger.android.feature.communities.CommunityDetailsViewModel
import com.quaranix.messenger.android.feature.communities.CommunityInfoViewModel
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsViewModel
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserViewModel
import com.quaranix.messenger.android.feature.createchannel.groupname.CreateGroupChannelViewModel
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelContactsListViewModel
import com.quaranix.messenger.android.feature.events.EventDetailViewModel
import com.quaranix.messenger.android.feature.events.EventListViewModel
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsViewModel
import com.quaranix.messenger.android.feature.globalsearch.GlobalSearchViewModel
import com.quaranix.messenger.android.feature.home.HomeViewModel
import com.quaranix.messenger.android.feature.home.channellist.ChannelListViewModel
import com.quaranix.messenger.android.feature.home.dashboard.DashboardViewModel
import com.quaranix.messenger.android.feature.home.homepages.HomepageViewModel
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import com.quaranix.messenger.android.feature.home.menunavigations.MenuNavigationsViewModel
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutViewModel
import com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel
import com.quaranix.messenger.android.feature.home.news.CommentsViewModel
import com.quaranix.messenger.android.feature.home.news.FeedsContainerViewModel
import com.quaranix.messenger.android.feature.home.news.FeedsViewModel
import com.quaranix.messenger.android.feature.home.news.NewsViewModel
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemViewModel
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemViewModel
import com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemViewModel
import com.quaranix.messenger.android.feature.launchpad.LaunchpadViewModel
import com.quaranix.messenger.android.feature.likes.ReactionsViewModel
import com.quaranix.messenger.android.feature.onboard.OnboardingViewModel
import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackViewModel
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaViewModel
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import com.quaranix.messenger.android.feature.photo.PhotoDetailsViewModel
import app.photos.PhotoRepository
import com.quaranix.messenger.android.feature.search.SearchViewModel
import com.quaranix.messenger.android.feature.settings.LanguageViewModel
import com.quaranix.messenger.android.feature.settings.SettingsViewModel
import com.quaranix.messenger.android.feature.settings.password.BiometricBlockedViewModel
import com.quaranix.messenger.android.feature.settings.password.SecurityViewModel
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverViewModel
import com.quaranix.messenger.android.feature.terms.AcceptTermsViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase

/**
 * Switching provider: [switchId] 0 builds the factories that take this provider,
 * any other id builds the view model selected by [index].
 */
class SwitchingProvider(
    @JvmField val component: ComponentImpl,
    @JvmField val parent: ScopedComponent,
    @JvmField val index: Int,
    @JvmField val switchId: Int,
) : Provider<Any?> {
    /**
     * Worked dispatch: switchId 0 with index 6 returns AppKey(this). switchId 1, 2 or any other
     * nonzero value with index 9 builds a ChannelViewModel. Index 14 under switchId 0, or index 57
     * under a nonzero switchId, reaches an else branch and throws AssertionError carrying that
     * index. Nothing checks index or switchId beforehand, so the mapping from numbers to classes
     * lives only in these two when tables. Whoever creates these providers must use exactly these
     * numbers.
     */
    override fun get(): Any? = when (switchId) {
        // Factory branch, where indexes 0 to 13 are the only valid values. Each result is handed
        // this provider rather than the component. Whatever it reads through the provider
        // therefore comes from the same component, parent, index and switchId fields this instance
        // was created with.
        0 -> when (index) {
            // Every entry in this table has the same shape: a constructor taking the provider and
            // nothing else. The classes differ only in which index selects them.
            0 -> BookmarkClickListener(this)
            1 -> LazyInitializer(this)
            2 -> AppLifecycleHandler(this)
            3 -> MarkHeaderReadListener(this)
            4 -> Lazy(this)
            5 -> LazyKt(this)
            6 -> AppKey(this)
            7 -> OnClickSubscription(this)
            8 -> OnClickTimelineItem(this)
            9 -> IndicationKt(this)
            10 -> ImageLoader(this)
            11 -> ItemClickHandler(this)
            12 -> ObserverWrapper(this)
            // Index 13 is the last factory slot. A fifteenth entry needs index 14 added before the
            // else branch, and a provider created with switchId 0 and index 14 to reach it.
            13 -> MoreOptionsCallback(this)
            else -> throw AssertionError(index)
        }
        else -> when (index) {
            // View-model branch with indexes 0 to 56. Arguments are positional, so each cast must
            // match the constructor parameter at that position. A mismatch between what a provider
            // yields and the cast type fails at runtime with a cast exception, not at compile
            // time. AboutViewModel never touches parent, so this branch works with any
            // ScopedComponent.
            0 -> AboutViewModel(
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (component.firebaseDataServiceProvider.get() as app.firebase.FirebaseDataService),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // The IO scheduler comes straight from RxJava 3's shared Schedulers.io() pool, not
            // from a component provider. Replacing the component's IO scheduler therefore does not
            // reach this view model. Resources are read from the application object at
            // construction time, and the coroutine context helper arrives as a
            // util.CoroutineContextProvider rather than a bare CoroutineContext.
            1 -> AcceptTermsViewModel(
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                io.reactivex.rxjava3.schedulers.Schedulers.io(),
                (component.webViewUtilsProvider.get() as web.WebViewUtils),
                (ComponentImpl.getCoyoApiProvider(component).get() as CoyoApiInterface),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (component.coroutineContextProvider.get() as util.CoroutineContextProvider),
                (component.application.resources as android.content.res.Resources)
            )
            // Reads the saved-state handle through ViewModelComponentImpl.getSavedStateHandle.
            // parent must therefore be a ViewModelComponentImpl, and with any other
            // ScopedComponent the cast throws ClassCastException before the view model exists.
            2 -> AllAppsViewModel(
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Only two dependencies, translations and the saved-state handle, so parent must again
            // be a ViewModelComponentImpl.
            3 -> BiometricBlockedViewModel(
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Twenty-one arguments: nineteen from app-level providers, the feature manager from
            // its static accessor, and the saved-state handle last. Each provider's get() runs
            // once per construction. Whether this view model shares a dependency with others
            // therefore depends on how each provider is scoped, not on anything in this branch.
            4 -> BlogArticleDetailsViewModel(
                (component.newsRepositoryProvider.get() as datasource.NewsRepository),
                (component.repositoryAnalyticsEventRepositoryProvider.get() as repository.AnalyticsEventRepository),
                (component.pageRepositoryProvider.get() as datasource.PageRepository),
                ComponentImpl.getFeatureManager(component),
                (component.viewModelErrorHandlerProvider.get() as errorhandling.ViewModelErrorHandler),
                (component.contactDaoProvider.get() as app.search.filter.ContactDao),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (component.likesRepositoryProvider.get() as repository.LikesRepository),
                (component.commentsInteractorProvider.get() as datasource.CommentsInteractor),
                (component.newsDaoProvider.get() as dao.NewsDao),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (component.commentableRepositoryProvider.get() as datasource.CommentableRepository),
                (component.appsRepositoryProvider.get() as datasource.AppsRepository),
                (component.communityRepositoryProvider.get() as repository.CommunityRepository),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (component.widgetRepositoryProvider.get() as repository.WidgetRepository),
                (component.jitTranslationRepositoryProvider.get() as repository.JitTranslationRepository),
                (component.socialReactionsRepositoryProvider.get() as repository.SocialReactionsRepository),
                (component.mediaPlaybackServiceStarterProvider.get() as service.MediaPlaybackServiceStarter),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // The attachment repository is the only feature-specific dependency. The saved-state
            // handle again requires parent to be a ViewModelComponentImpl.
            5 -> ChannelAttachmentsViewModel(
                (component.attachmentRepositoryProvider.get() as repository.AttachmentRepository),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // The first argument is cast to io.reactivex.Scheduler, the type imported above, not
            // to the RxJava 3 scheduler type that index 28 takes. Arguments run scheduler,
            // channels repository, error handler, storage, channel DAO, translations, then the
            // saved-state handle.
            6 -> ChannelDetailsViewModel(
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getChannelDaoProvider(component).get() as ChannelDao),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Same seven arguments in the same order as index 6. The two branches differ only in
            // the class constructed, so a constructor change in either class needs its own branch
            // updated.
            7 -> ChannelGroupDetailsViewModel(
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getChannelDaoProvider(component).get() as ChannelDao),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Two Scheduler values arrive here, the main one first and the IO one ninth. Both have
            // the same static type, so swapping them still compiles but runs work on the other
            // scheduler. Executors.newSingleThreadExecutor() creates a new executor with its own
            // worker thread on every construction, so two ChannelListViewModel instances never
            // share one. No saved-state handle is used, so parent may be any ScopedComponent.
            8 -> ChannelListViewModel(
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                ComponentImpl.getChannelsRepository(component),
                (component.contactDaoProvider.get() as app.search.filter.ContactDao),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getChannelDaoProvider(component).get() as ChannelDao),
                (ComponentImpl.getCoyoDatabaseProvider(component).get() as CoyoDatabase),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getIoSchedulerProvider(component).get() as Scheduler),
                java.util.concurrent.Executors.newSingleThreadExecutor(),
                (ComponentImpl.getIoContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // channelId is read from the saved-state handle and passed through checkNotNull. If
            // the key is absent or holds null, construction throws IllegalStateException, and
            // because arguments are evaluated left to right, this happens before any provider is
            // called. Example: a handle holding channelId "abc" yields a view model for "abc",
            // while an empty handle fails at once. Main and IO schedulers sit third and fourth and
            // share a type, so only their position tells them apart.
            9 -> ChannelViewModel(
                checkNotNull((parent as ViewModelComponentImpl).savedStateHandle.get<String>("channelId")),
                (component.application as android.content.Context),
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getIoSchedulerProvider(component).get() as Scheduler),
                (component.channelDaoProvider.get() as app.search.filter.ChannelDao),
                (ComponentImpl.getAttachmentFileManagerProvider(component).get() as AttachmentFileManager),
                (component.fileUploaderProvider.get() as app.messaging.MessageStore).repository,
                (ComponentImpl.getMessageStoreProvider(component).get() as MessageStore),
                (ComponentImpl.getUserHelperProvider(component).get() as UserHelper),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (component.channelMessagesApiProvider.get() as app.channel.ChannelMessagesApi),
                (component.messagesDaoWrapperProvider.get() as app.db.MessagesDaoWrapper),
                (component.coyoApiProvider.get() as com.quaranix.messenger.android.io.api.CoyoApiInterface),
                (component.contactRepositoryProvider.get() as data.ContactRepository)
            )
            // Twenty-five arguments, the longest list in this table, and no saved-state handle.
            // The sixth and seventh are the default and the main CoroutineContext. They share a
            // static type, so reordering them still compiles but swaps where work runs.
            10 -> CommentsViewModel(
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getUniqueIdGeneratorProvider(component).get() as UniqueIdGenerator2),
                (ComponentImpl.getMessageStoreProvider(component).get() as MessageStore),
                (ComponentImpl.getAttachmentFileManagerProvider(component).get() as AttachmentFileManager),
                (ComponentImpl.getUserHelperProvider(component).get() as UserHelper),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getMainContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getWebSocketSubscriptionManagerProvider(component).get() as WebSocketSubscriptionManager),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (component.commentsInteractorProvider.get() as datasource.CommentsInteractor),
                (component.readReceiptServiceProvider.get() as repository.ReadReceiptService),
                (component.contactRepositoryProvider.get() as data.ContactRepository),
                (component.attachmentDaoWrapperProvider.get() as daowrapper.AttachmentDaoWrapper),
                (component.commentDaoWrapperProvider.get() as local.CommentDaoWrapper),
                (component.timelineRepositoryProvider.get() as local.TimelineRepository),
                (component.newsDaoProvider.get() as dao.NewsDao),
                (component.wikiAppRepositoryProvider.get() as wiki.WikiAppRepository),
                (component.fileDetailsDaoProvider.get() as db.FileDetailsDao),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (component.commentableRepositoryProvider.get() as datasource.CommentableRepository),
                (component.fileHelperProvider.get() as util.FileHelper),
                (component.jitTranslationRepositoryProvider.get() as repository.JitTranslationRepository),
                (component.socialReactionsRepositoryProvider.get() as repository.SocialReactionsRepository)
            )
            // The community repository comes from repositoriesCommunityRepositoryProvider, typed
            // repositories.CommunityRepository. That is a different class from the
            // repository.CommunityRepository supplied by communityRepositoryProvider in indexes 4,
            // 18, 20 and 56, so the two providers cannot be swapped.
            11 -> CommunitiesListViewModel(
                (component.repositoriesCommunityRepositoryProvider.get() as repositories.CommunityRepository),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (component.communityDaoProvider.get() as dao.CommunityDao),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Nine arguments. Like index 11, it uses the repositories-package community
            // repository, plus analytics events from repositoryAnalyticsEventRepositoryProvider
            // and the saved-state handle last.
            12 -> CommunityDetailsViewModel(
                ComponentImpl.getFeatureManager(component),
                (component.repositoriesCommunityRepositoryProvider.get() as repositories.CommunityRepository),
                (component.repositoryAnalyticsEventRepositoryProvider.get() as repository.AnalyticsEventRepository),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Here the saved-state handle is third rather than last. Each branch follows its own
            // constructor's parameter order, not a shared convention.
            13 -> CommunityInfoViewModel(
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (component.repositoriesCommunityRepositoryProvider.get() as repositories.CommunityRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Uses kotlinx Dispatchers.IO directly instead of a component-supplied context.
            // Replacing the component's contexts therefore does not change where this view model's
            // IO work runs.
            14 -> ContactDetailsViewModel(
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (component.coyoApiProvider.get() as com.quaranix.messenger.android.io.api.CoyoApiInterface),
                (ComponentImpl.getUserHelperProvider(component).get() as UserHelper),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                kotlinx.coroutines.Dispatchers.IO,
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Four arguments: translations, storage, the default context and the saved-state
            // handle.
            15 -> ContentAppViewModel(
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Takes no saved-state handle. The error handler comes before the channels repository,
            // the reverse of the order indexes 6 to 8 use, so copying argument lists between these
            // branches is not safe to do blindly.
            16 -> CreateChannelContactsListViewModel(
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker)
            )
            // The coroutine context comes from getChannelCreationContextProvider, a provider
            // separate from the default and IO ones used elsewhere. The syncer dependency arrives
            // as an object from messagesSyncerFactoryProvider, and contacts arrive through a
            // paged-list factory.
            17 -> CreateGroupChannelViewModel(
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                ComponentImpl.getChannelsRepository(component),
                (component.messagesSyncerFactoryProvider.get() as messaging.MessagesSyncerFactory),
                (ComponentImpl.getChannelCreationContextProvider(component).get() as CoroutineContext),
                (component.contactsLivePagedListFactoryProvider.get() as contactlist.ContactsLivePagedListFactory),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Seventeen arguments with the saved-state handle third. The community repository is
            // repository.CommunityRepository from communityRepositoryProvider, not the
            // repositories-package type used by indexes 11 to 13.
            18 -> CreateKudosViewModel(
                (component.linkPreviewInteractorProvider.get() as xf.LinkPreviewInteractor),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl),
                (component.targetRepositoryProvider.get() as repository.TargetRepository),
                (component.contactRepositoryProvider.get() as data.ContactRepository),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (component.contactDaoProvider.get() as app.search.filter.ContactDao),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (component.attachmentDaoWrapperProvider.get() as daowrapper.AttachmentDaoWrapper),
                (ComponentImpl.getUniqueIdGeneratorProvider(component).get() as UniqueIdGenerator2),
                (ComponentImpl.getMessageStoreProvider(component).get() as MessageStore),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (component.fileHelperProvider.get() as util.FileHelper),
                (component.pageRepositoryProvider.get() as datasource.PageRepository),
                (component.communityRepositoryProvider.get() as repository.CommunityRepository),
                (component.timelineRepositoryProvider.get() as local.TimelineRepository)
            )
            // The api property is assigned inside apply, which runs only after the constructor and
            // any init blocks have finished. Nothing executed during construction can see this
            // value. apply returns the same instance, so the branch still yields the view model.
            // ComponentImpl.getLockState is passed as a value, without calling get() on a
            // provider.
            19 -> CreateTimelineItemViewModel(
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getMessageStoreProvider(component).get() as MessageStore),
                ComponentImpl.getLockState(component),
                (ComponentImpl.getUniqueIdGeneratorProvider(component).get() as UniqueIdGenerator2),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            ).apply { api = component.coyoApiProvider.get() as com.quaranix.messenger.android.io.api.CoyoApiInterface }
            // Fifteen arguments and no saved-state handle. The eventRepositoryImplProvider result
            // is cast to the interface eventdata.EventRepository here, while indexes 22 and 23
            // cast the same provider's result to EventRepositoryImpl. All three casts succeed only
            // while that provider yields an EventRepositoryImpl. Resources are read from the
            // application at construction time.
            20 -> DashboardViewModel(
                (component.communityRepositoryProvider.get() as repository.CommunityRepository),
                (component.interactorsPageRepositoryProvider.get() as interactors.PageRepository),
                (component.contentNewsRepositoryProvider.get() as content.NewsRepository),
                (component.eventRepositoryImplProvider.get() as eventdata.EventRepository),
                ComponentImpl.getFeatureManager(component),
                (component.contactRepositoryProvider.get() as data.ContactRepository),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (component.storiesRepositoryProvider.get() as content.StoriesRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (component.launchpadRepositoryProvider.get() as launchpad.LaunchpadRepository),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (component.tokenRepositoryProvider.get() as repository.TokenRepository),
                (component.timeoffRepositoryProvider.get() as content.TimeoffRepository),
                (component.application.resources as android.content.res.Resources),
                (component.notificationRepositoryProvider.get() as repository.NotificationRepository)
            )
            // Four arguments, with the documents repository first and the saved-state handle last.
            21 -> DocumentsAppViewModel(
                (component.documentsAppRepositoryProvider.get() as repository.DocumentsAppRepository),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Casts to the concrete EventRepositoryImpl. Putting another EventRepository
            // implementation into eventRepositoryImplProvider would make this cast throw, while
            // index 20's cast to the interface would keep working.
            22 -> EventDetailViewModel(
                (component.eventRepositoryImplProvider.get() as eventdata.EventRepositoryImpl),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Same concrete EventRepositoryImpl cast as index 22. This view model takes no
            // saved-state handle, so parent is unused.
            23 -> EventListViewModel(
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (component.eventRepositoryImplProvider.get() as eventdata.EventRepositoryImpl),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Only three dependencies, the token repository, the feature manager and translations,
            // and parent is not used.
            24 -> FeedsContainerViewModel(
                (component.tokenRepositoryProvider.get() as repository.TokenRepository),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Receives the IO coroutine context rather than the default context that most other
            // view models here get, along with the homepage and apps repositories.
            25 -> FeedsViewModel(
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getIoContextProvider(component).get() as CoroutineContext),
                (component.homepageRepositoryProvider.get() as content.HomepageRepository),
                (component.appsRepositoryProvider.get() as datasource.AppsRepository),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Two arguments only, and neither comes from parent.
            26 -> FileDetailsViewModel(
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ComponentImpl.getFeatureManager(component)
            )
            // Three arguments, with the global search repository taken from its own provider.
            // parent is not used.
            27 -> GlobalSearchViewModel(
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (component.globalSearchRepositoryProvider.get() as app.globalsearch.GlobalSearchRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker)
            )
            // The first argument is cast to io.reactivex.rxjava3.core.Scheduler from
            // getMainScheduler3Provider, not to the imported io.reactivex.Scheduler that indexes 6
            // to 9 use. These are distinct RxJava types, so feeding one provider where the other
            // is expected fails the cast at runtime. The unread-count DAO, maintenance interactor
            // and Firebase data service all come through static accessors.
            28 -> HomeViewModel(
                (ComponentImpl.getMainScheduler3Provider(component).get() as io.reactivex.rxjava3.core.Scheduler),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getUnreadMessageCountDaoProvider(component).get() as UnreadMessageCountDao),
                (component.contactDaoProvider.get() as app.search.filter.ContactDao),
                (ComponentImpl.getMaintenanceInteractorProvider(component).get() as MaintenanceInteractor),
                (component.notificationRepositoryProvider.get() as repository.NotificationRepository),
                (ComponentImpl.getFirebaseDataServiceProvider(component).get() as FirebaseDataService),
                (component.newColleagueDaoProvider.get() as app.database.NewColleagueDao),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Seven arguments ending in the saved-state handle, combining widget and homepage
            // repositories with analytics events.
            29 -> HomepageViewModel(
                (component.widgetRepositoryProvider.get() as repository.WidgetRepository),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ComponentImpl.getFeatureManager(component),
                (component.repositoryAnalyticsEventRepositoryProvider.get() as repository.AnalyticsEventRepository),
                (component.homepageRepositoryProvider.get() as content.HomepageRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // A new repository.InvalidationTracker is constructed on each call rather than
            // fetched, so every LanguageViewModel owns its own tracker. That type differs from the
            // app.sync.InvalidationTracker that index 37 gets from invalidationTrackerProvider.
            // The application is passed upcast to Context.
            30 -> LanguageViewModel(
                (component.application as android.content.Context),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (component.settingsRepositoryProvider.get() as repository.SettingsRepository),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                repository.InvalidationTracker(),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Five arguments, none from parent: the default context, launchpad repository,
            // storage, analytics and translations.
            31 -> LaunchpadViewModel(
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (component.launchpadRepositoryProvider.get() as launchpad.LaunchpadRepository),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Three arguments with the channels repository first, and no saved-state handle.
            32 -> ManageChannelContactsViewModel(
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Error handler then channels repository, the reverse of index 32's order, with no
            // translations argument.
            33 -> ManageGroupChannelContactsListViewModel(
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                ComponentImpl.getChannelsRepository(component)
            )
            // Takes the logout use case. Index 49 uses a near-identical set of dependencies in a
            // slightly different order, with analytics in place of the feature manager.
            34 -> MenuNavigationsViewModel(
                (component.contactDaoProvider.get() as app.search.filter.ContactDao),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                (component.logoutUseCaseProvider.get() as usecase.LogoutUseCase),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // From here on, branches mostly read component fields such as errorHandlerProvider and
            // defaultContextProvider, where earlier branches called ComponentImpl's static
            // get...Provider accessors. This branch mixes both styles.
            35 -> NewsViewModel(
                (component.contentNewsRepositoryProvider.get() as content.NewsRepository),
                (component.interactorsPageRepositoryProvider.get() as interactors.PageRepository),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.readReceiptServiceProvider.get() as repository.ReadReceiptService),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Reads savedStateHandle as a property of the cast parent instead of through
            // ViewModelComponentImpl.getSavedStateHandle. Either way, parent must be a
            // ViewModelComponentImpl.
            36 -> NonNativeAppsViewModel(
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // Gets an app.sync.InvalidationTracker from a provider, unlike index 30, which builds
            // its own tracker of another type. It takes seven arguments and does not use parent.
            37 -> NotificationsViewModel(
                (component.notificationRepositoryProvider.get() as repository.NotificationRepository),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.contactRepositoryProvider.get() as data.ContactRepository),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.invalidationTrackerProvider.get() as app.sync.InvalidationTracker),
                (component.contentNewsRepositoryProvider.get() as content.NewsRepository),
                (component.translationsRepositoryProvider.get() as TranslationsRepository)
            )
            // Block branch whose value is the final expression, the constructor call. Dependencies
            // are fetched into locals in the order they are passed, and parent is cast once and
            // reused.
            38 -> {
                val sharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
                val viewModelComponent = parent as ViewModelComponentImpl
                // The onboarding repository comes from the view-model-level component, not the app
                // component. If parent is not a ViewModelComponentImpl, the cast on the previous
                // line throws first.
                val onboardingRepository = ViewModelComponentImpl.getOnboardingRepository(viewModelComponent)
                val mainScheduler = component.mainSchedulerProvider.get() as Scheduler
                // Whatever syncScopeProvider yields, cast to app.messaging.SyncScope. Index 43
                // reads the same provider.
                val syncManager = component.syncScopeProvider.get() as app.messaging.SyncScope
                // Constructor order is storage, onboarding repository, main scheduler and sync
                // scope, matching the order of the locals above.
                OnboardingViewModel(sharedPrefsStorage, onboardingRepository, mainScheduler, syncManager)
            }
            // The page and blog repositories are taken from parent, the ViewModelComponentImpl,
            // rather than from component. The feature manager comes from
            // component.featureManager(), and the coroutine context from
            // backgroundContextProvider. parent is cast three times, and each cast is the same
            // check.
            39 -> EvtaRiaDetailViewModel(
                (component.mainSchedulerProvider.get() as Scheduler),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (parent as ViewModelComponentImpl).pageRepository(),
                ViewModelComponentImpl.getBlogRepository(parent as ViewModelComponentImpl),
                ComponentImpl.getClickHandler(component),
                (component.backgroundContextProvider.get() as CoroutineContext),
                component.featureManager(),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // Four arguments: the interactors-package page repository, a page DAO, translations
            // and the saved-state handle.
            40 -> EvtaRiaViewModel(
                (component.interactorsPageRepositoryProvider.get() as interactors.PageRepository),
                (component.pageDaoProvider.get() as dao.PageDao),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // Three arguments and no saved-state handle, so parent is unused.
            41 -> PhotoDetailsViewModel(
                (component.photoRepositoryProvider.get() as PhotoRepository),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.translationsRepositoryProvider.get() as TranslationsRepository)
            )
            // The feature manager here comes from featureManagerProvider cast to
            // app.feed.FeatureManager. That is a third way of obtaining it, beside
            // ComponentImpl.getFeatureManager and component.featureManager().
            42 -> ReactionsViewModel(
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.likesRepositoryProvider.get() as repository.LikesRepository),
                (component.featureManagerProvider.get() as app.feed.FeatureManager),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // Ten arguments, all from component. It shares the onboarding API, main API client,
            // feature repository, model syncer, social reactions repository and shared data store
            // providers with index 54.
            43 -> ReceiveSsoCallbackViewModel(
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.onboardApiProvider.get() as OnboardApiInterface),
                (component.coyoApiProvider.get() as CoyoApiInterface),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.featureRepositoryProvider.get() as app.messaging.FeatureRepository),
                (component.syncScopeProvider.get() as app.messaging.SyncScope),
                (component.modelSyncerProvider.get() as sync.ModelSyncer),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.socialReactionsRepositoryProvider.get() as repository.SocialReactionsRepository),
                (component.sharedDataStoreProvider.get() as app.datastore.SharedDataStore)
            )
            // Five arguments: the timeline repository, default context, comments interactor,
            // translations and the saved-state handle.
            44 -> ReportItemViewModel(
                (component.timelineRepositoryProvider.get() as local.TimelineRepository),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.commentsInteractorProvider.get() as datasource.CommentsInteractor),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // Three arguments, none from parent.
            45 -> ReportUserViewModel(
                (component.contactRepositoryProvider.get() as data.ContactRepository),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage)
            )
            // A new app.data.repository.BookmarksRepository wrapping the API client is constructed
            // on each call. Bookmark repositories built this way are never shared between view
            // models.
            46 -> SavedBookmarkViewModel(
                app.data.repository.BookmarksRepository(component.coyoApiProvider.get() as CoyoApiInterface),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker),
                (component.defaultContextProvider.get() as CoroutineContext)
            )
            // Five arguments ending in the saved-state handle, with the search repository from its
            // own provider.
            47 -> SearchViewModel(
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.searchRepositoryProvider.get() as repository.SearchRepository),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // The only dependency is the lock state from lockStateProvider. Index 19 obtains lock
            // state through ComponentImpl.getLockState instead.
            48 -> SecurityViewModel(
                (component.lockStateProvider.get() as app.settings.LockState)
            )
            // Seven arguments and no saved-state handle. The logout use case is shared with index
            // 34.
            49 -> SettingsViewModel(
                (component.contactDaoProvider.get() as app.search.filter.ContactDao),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.mainSchedulerProvider.get() as Scheduler),
                (component.logoutUseCaseProvider.get() as usecase.LogoutUseCase),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker)
            )
            // Eleven arguments, with the saved-state handle sixth, in the middle of the list
            // rather than at the end.
            50 -> ShareItemViewModel(
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.targetRepositoryProvider.get() as repository.TargetRepository),
                (component.shareItemRepositoryProvider.get() as repository.ShareItemRepository),
                (component.contactRepositoryProvider.get() as data.ContactRepository),
                (parent as ViewModelComponentImpl).savedStateHandle,
                (component.attachmentDaoWrapperProvider.get() as daowrapper.AttachmentDaoWrapper),
                (component.uniqueIdGeneratorProvider.get() as UniqueIdGenerator2),
                (component.messageStoreProvider.get() as MessageStore),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.fileHelperProvider.get() as util.FileHelper)
            )
            // The ContentResolver is taken from the application object, and the coroutine context
            // from backgroundContextProvider. parent is not used.
            51 -> ShareReceiverViewModel(
                (component.attachmentDaoWrapperProvider.get() as daowrapper.AttachmentDaoWrapper),
                (component.backgroundContextProvider.get() as CoroutineContext),
                (component.messageStoreProvider.get() as MessageStore),
                (component.uniqueIdGeneratorProvider.get() as UniqueIdGenerator2),
                (component.uriHelperProvider.get() as util.UriHelper),
                (component.application.contentResolver as android.content.ContentResolver)
            )
            // Seventeen arguments ending with the saved-state handle and the application's
            // Resources. The feature manager comes from featureManagerProvider.
            52 -> TimelineDetailsViewModel(
                (component.timelineRepositoryProvider.get() as local.TimelineRepository),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.featureManagerProvider.get() as app.feed.FeatureManager),
                (component.commentsInteractorProvider.get() as datasource.CommentsInteractor),
                (component.likesRepositoryProvider.get() as repository.LikesRepository),
                (component.contactRepositoryProvider.get() as data.ContactRepository),
                (component.repositoryAnalyticsEventRepositoryProvider.get() as repository.AnalyticsEventRepository),
                (component.timelineRepositoryProvider.get() as local.TimelineRepository),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker),
                (component.webSocketSubscriptionManagerProvider.get() as WebSocketSubscriptionManager),
                (component.storyRepositoryProvider.get() as xf.StoryRepository),
                (component.socialReactionsRepositoryProvider.get() as repository.SocialReactionsRepository),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle,
                (component.application.resources as android.content.res.Resources)
            )
            // The constructor takes only the channel repository. Every other dependency is set as
            // a property inside apply after construction, in the order written. None of them is
            // available while the constructor and init blocks run.
            53 -> TimelineViewModel(
                (component.channelRepositoryProvider.get() as app.channel.ChannelRepository)
            ).apply {
                // Fetched once and reused for userSession, serverConfig and sharedPrefs, so all
                // three hold the same object even if the provider would return a new one per
                // get().
                val prefs = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
                api = component.coyoApiProvider.get() as CoyoApiInterface
                // TimelineUserSession and ServerConfig are built here around the shared storage,
                // and new instances are made for each view model.
                userSession = com.quaranix.messenger.android.feature.home.timeline.TimelineUserSession(prefs)
                analytics = component.analyticsTrackerProvider.get() as AnalyticsTracker
                serverConfig = com.quaranix.messenger.android.feature.home.timeline.ServerConfig(prefs)
                webSocket = component.webSocketSubscriptionManagerProvider.get() as WebSocketSubscriptionManager
                jitTranslationRepository = component.jitTranslationRepositoryProvider.get() as repository.JitTranslationRepository
                timelineRepository = component.timelineRepositoryProvider.get() as local.TimelineRepository
                // permissions is filled from component.featureManager(), not from a provider.
                permissions = component.featureManager()
                sharedPrefs = prefs
                likeRepository = component.socialReactionsRepositoryProvider.get() as repository.SocialReactionsRepository
                readReceiptService = component.readReceiptServiceProvider.get() as repository.ReadReceiptService
                analyticsRepository = component.analyticsEventRepositoryProvider.get() as repository.BookmarkClickListener
            }
            // CookieManager.getInstance() returns the process-wide WebView cookie manager, so this
            // view model works with the same cookies every WebView in the app sees. The main and
            // IO schedulers are second and third and share a type, so only position separates
            // them.
            54 -> WebLoginViewModel(
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.mainSchedulerProvider.get() as Scheduler),
                (component.ioSchedulerProvider.get() as Scheduler),
                (component.coyoApiProvider.get() as CoyoApiInterface),
                (component.onboardApiProvider.get() as OnboardApiInterface),
                (component.contactsInteractorProvider.get() as xf.ContactsInteractor),
                (component.modelSyncerProvider.get() as sync.ModelSyncer),
                (component.settingsManagerProvider.get() as app.settings.SettingsManager),
                (component.featureRepositoryProvider.get() as app.messaging.FeatureRepository),
                (component.viewModelErrorHandlerProvider.get() as errorhandling.ViewModelErrorHandler),
                android.webkit.CookieManager.getInstance(),
                (component.socialReactionsRepositoryProvider.get() as repository.SocialReactionsRepository),
                (component.sharedDataStoreProvider.get() as app.datastore.SharedDataStore)
            )
            // Five arguments with the saved-state handle last, combining the wiki and commentable
            // repositories.
            55 -> WikiAppViewModel(
                (component.wikiAppRepositoryProvider.get() as wiki.WikiAppRepository),
                (component.commentableRepositoryProvider.get() as datasource.CommentableRepository),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // Sixteen arguments with the saved-state handle last. Index 56 is the final valid
            // view-model index, and any higher value falls to the else branch and throws
            // AssertionError(index).
            56 -> WikiArticleViewModel(
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.wikiAppRepositoryProvider.get() as wiki.WikiAppRepository),
                (component.commentableRepositoryProvider.get() as datasource.CommentableRepository),
                (component.appsRepositoryProvider.get() as datasource.AppsRepository),
                (component.readReceiptServiceProvider.get() as repository.ReadReceiptService),
                (component.pageRepositoryProvider.get() as datasource.PageRepository),
                (component.communityRepositoryProvider.get() as repository.CommunityRepository),
                (component.repositoryAnalyticsEventRepositoryProvider.get() as repository.AnalyticsEventRepository),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.featureManagerProvider.get() as app.feed.FeatureManager),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.widgetRepositoryProvider.get() as repository.WidgetRepository),
                (component.socialReactionsRepositoryProvider.get() as repository.SocialReactionsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            else -> throw AssertionError(index)
        }
    }
}
