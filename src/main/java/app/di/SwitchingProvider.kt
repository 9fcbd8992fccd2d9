package app.di

import android.content.ContentResolver
import android.content.res.Resources
import android.webkit.CookieManager
import app.actions.CommentActions
import app.actions.ReactionHandler
import app.analytics.AnalyticsEventRepository
import app.analytics.AnalyticsTracker
import app.analytics.TrackingHelper
import app.analytics.UniqueIdGenerator2
import app.analytics.UriHelper
import app.analytics.UserHelper
import app.auth.AuthModule
import app.database.NewColleagueDao
import app.database.UnreadMessageCountDao
import app.firebase.FirebaseDataService
import app.maintenance.MaintenanceInteractor
import repository.NotificationRepository
import app.biometrics.BiometricHelper
import app.component.ScopedComponent
import app.context.ContextFactory
import kotlin.coroutines.CoroutineContext
import app.data.ContentRepository
import app.data.DashboardRepository
import app.data.JitTranslationRepository
import app.data.NotificationsRepository
import app.data.ReadReceiptService
import app.data.SessionStore
import app.data.SettingsRepository
import repository.TranslationsRepository
import app.data.repository.AttachmentRepository
import app.data.repository.BookmarksRepository
import app.data.repository.RecipientRepository
import app.error.ErrorHandler
import app.info.AppInfo
import app.inject.Provider
import app.messaging.AttachmentFileManager
import app.messaging.ChannelCreator
import app.messaging.MessageStore
import app.messaging.MessagingConnection
import app.messaging.ModelSyncer
import app.messaging.SyncManager
import app.messaging.WebSocketSubscriptionManager
import app.network.ConnectivityHelper
import app.passwords.PasswordComplexityChecker
import app.photos.PhotoRepository
import io.reactivex.Scheduler
import app.search.filter.ChannelCache
import app.search.filter.ChannelDao
import app.search.filter.CommentDao
import app.search.filter.CommentDraftDao
import app.search.filter.CommunityDao
import app.search.filter.ContactDao
import app.search.filter.HomeStateDao
import app.search.filter.SubscriptionDao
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
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.Executor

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
     * Builds a new object on every call. The class holds only its four constructor values, so
     * nothing is kept between calls. Whether the dependencies handed in are shared is up to the
     * providers they come from. Only switchId 0 selects the factory branch; every other value,
     * negatives included, selects the view-model branch.
     */
    override fun get(): Any? = when (switchId) {
        // Factory cases 0 to 13 each receive this provider itself, so they carry the same
        // component, parent, index and switchId 0. An index of 14 or more, or below 0, throws
        // AssertionError with the index.
        0 -> when (index) {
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
            13 -> MoreOptionsCallback(this)
            else -> throw AssertionError(index)
        }
        else -> when (index) {
            // Cases 0 to 56 are sorted by the view model's simple class name, so each number is
            // only a position in that list. Callers pick a view model by this number. Inserting a
            // new class in sorted order shifts every later case: a name falling between
            // HomeViewModel and HomepageViewModel would move HomepageViewModel from 29 to 30 and
            // push everything after it up by one. Any index outside 0 to 56 throws AssertionError
            // carrying that index.
            0 -> AboutViewModel(
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getAppInfoProvider(component).get() as AppInfo),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Here and in every case, each provider returns Any?, so each argument is cast to its
            // parameter type. A provider bound to another type fails with ClassCastException. A
            // null fails the cast to a non-null type. Both failures happen when the view model is
            // built, not at compile time. Arguments are evaluated left to right, so providers are
            // called in the order listed.
            1 -> AcceptTermsViewModel(
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getBackgroundSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getConnectivityHelperProvider(component).get() as ConnectivityHelper),
                (ComponentImpl.getCoyoApiProvider(component).get() as CoyoApiInterface),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getAnalyticsEventRepositoryProvider(component).get() as AnalyticsEventRepository),
                (ComponentImpl.getResourcesProvider(component).get() as Resources)
            )
            // A case that reads from parent casts it to ViewModelComponentImpl, which throws
            // ClassCastException when the parent is some other ScopedComponent. Cases 0, 1, 8, 16,
            // 23, 24, 27, 31, 32, 33, 34, 41, 43, 45, 46, 48, 49 and 51 never touch parent and
            // build with any parent. All the others need a ViewModelComponentImpl.
            2 -> AllAppsViewModel(
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ViewModelComponentImpl.getPageRepository(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            3 -> BiometricBlockedViewModel(
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // The read-receipt service here is the blog one. The blog, comment, file, reaction and
            // timeline read-receipt providers all return ReadReceiptService. Taking the wrong
            // getter therefore compiles and runs without any cast failing.
            4 -> BlogArticleDetailsViewModel(
                ViewModelComponentImpl.getBlogRepository(parent as ViewModelComponentImpl),
                ComponentImpl.getClickHandler(component),
                ViewModelComponentImpl.getPageRepository(parent as ViewModelComponentImpl),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getContactDaoProvider(component).get() as ContactDao),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getBlogReadReceiptServiceProvider(component).get() as ReadReceiptService),
                ViewModelComponentImpl.getCommentsRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getCommentDaoProvider(component).get() as CommentDao),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getWikiRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getAttachmentRepositoryProvider(component).get() as AttachmentRepository),
                ViewModelComponentImpl.getCommunityRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getContentRepositoryProvider(component).get() as ContentRepository),
                (ComponentImpl.getJitTranslationRepositoryProvider(component).get() as JitTranslationRepository),
                (ComponentImpl.getSessionStoreProvider(component).get() as SessionStore),
                (ComponentImpl.getItemHolderProvider(component).get() as ItemHolder),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            5 -> ChannelAttachmentsViewModel(
                ViewModelComponentImpl.getChannelMediaRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // ChannelDetailsViewModel and ChannelGroupDetailsViewModel (case 7) take the same
            // eight arguments in the same order. Editing one list leaves the other as it is.
            6 -> ChannelDetailsViewModel(
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getChannelDaoProvider(component).get() as ChannelDao),
                (ComponentImpl.getChannelCacheProvider(component).get() as ChannelCache),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Same argument list and order as case 6.
            7 -> ChannelGroupDetailsViewModel(
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getChannelDaoProvider(component).get() as ChannelDao),
                (ComponentImpl.getChannelCacheProvider(component).get() as ChannelCache),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Takes both the main and the io Scheduler, plus an Executor and the io
            // CoroutineContext. The two schedulers share a type, so only position tells them
            // apart.
            8 -> ChannelListViewModel(
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getContactDaoProvider(component).get() as ContactDao),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getChannelDaoProvider(component).get() as ChannelDao),
                (ComponentImpl.getCoyoDatabaseProvider(component).get() as CoyoDatabase),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getIoSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getExecutorProvider(component).get() as Executor),
                (ComponentImpl.getIoContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // The channel id is cast to non-null String, so a provider that yields null fails here
            // before ChannelViewModel exists. The main scheduler comes before the io scheduler.
            // Both are Scheduler, so swapping them still compiles and no cast catches it.
            9 -> ChannelViewModel(
                (ComponentImpl.getChannelIdProvider(component).get() as String),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getIoSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getExecutorProvider(component).get() as Executor),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getUniqueIdGeneratorProvider(component).get() as UniqueIdGenerator2),
                (ComponentImpl.getMessageStoreProvider(component).get() as MessageStore),
                (ComponentImpl.getAttachmentFileManagerProvider(component).get() as AttachmentFileManager),
                ComponentImpl.getLockState(component),
                ViewModelComponentImpl.getFileUploader(parent as ViewModelComponentImpl),
                (ComponentImpl.getUserHelperProvider(component).get() as UserHelper),
                ComponentImpl.getTimelineItemHolder(component),
                ComponentImpl.getOpenItemCoroutine(component),
                ComponentImpl.getOnClickTranslate(component),
                (ComponentImpl.getIoContextProvider(component).get() as CoroutineContext),
                ComponentImpl.getFeatureManager(component),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getTrackingHelperProvider(component).get() as TrackingHelper),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // The default context comes before the main context. Both are CoroutineContext, so
            // swapping them compiles unnoticed. This case uses the comment read-receipt service
            // and the comment draft DAO.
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
                ViewModelComponentImpl.getCommentsRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getCommentReadReceiptServiceProvider(component).get() as ReadReceiptService),
                ComponentImpl.getOnClickTranslate(component),
                ComponentImpl.getLockState(component),
                (ComponentImpl.getCommentActionsProvider(component).get() as CommentActions),
                (ComponentImpl.getReactionHandlerProvider(component).get() as ReactionHandler),
                (ComponentImpl.getCommentDaoProvider(component).get() as CommentDao),
                ViewModelComponentImpl.getWikiAppRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getCommentDraftDaoProvider(component).get() as CommentDraftDao),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getWikiRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getTrackingHelperProvider(component).get() as TrackingHelper),
                (ComponentImpl.getJitTranslationRepositoryProvider(component).get() as JitTranslationRepository),
                (ComponentImpl.getSessionStoreProvider(component).get() as SessionStore)
            )
            11 -> CommunitiesListViewModel(
                ViewModelComponentImpl.getCommunityRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getCommunityDaoProvider(component).get() as CommunityDao),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            12 -> CommunityDetailsViewModel(
                ComponentImpl.getFeatureManager(component),
                ViewModelComponentImpl.getCommunityRepository(parent as ViewModelComponentImpl),
                ComponentImpl.getClickHandler(component),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            13 -> CommunityInfoViewModel(
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ViewModelComponentImpl.getCommunityRepository(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Arguments are positional: main then background Scheduler, and io then default
            // CoroutineContext. Swapping either pair still compiles. The JsonAdapter cast is to
            // JsonAdapter<*>. Generic types are erased at run time, so only the raw JsonAdapter
            // type is checked, not the type it adapts.
            14 -> ContactDetailsViewModel(
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getBackgroundSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getIoContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ComponentImpl.getOnClickTranslate(component),
                (ComponentImpl.getUserHelperProvider(component).get() as UserHelper),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                ViewModelComponentImpl.getPresenceRepository(parent as ViewModelComponentImpl),
                ComponentImpl.getFeatureManager(component),
                ViewModelComponentImpl.getContactsRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getJsonAdapterProvider(component).get() as JsonAdapter<*>),
                ViewModelComponentImpl.getUserRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getSettingsRepositoryProvider(component).get() as SettingsRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            15 -> ContentAppViewModel(
                (ComponentImpl.getContentRepositoryProvider(component).get() as ContentRepository),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getAttachmentRepositoryProvider(component).get() as AttachmentRepository),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            16 -> CreateChannelContactsListViewModel(
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker)
            )
            // Channel creation gets its own channel-creation CoroutineContext rather than the
            // default one. It takes both the component's ChannelCreator and the parent's group
            // channel creator.
            17 -> CreateGroupChannelViewModel(
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getChannelCreatorProvider(component).get() as ChannelCreator),
                (ComponentImpl.getChannelCreationContextProvider(component).get() as CoroutineContext),
                ViewModelComponentImpl.getGroupChannelCreator(parent as ViewModelComponentImpl),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // RecipientRepository is built inline, so each CreateKudosViewModel gets its own
            // instance. Its API and error handler are read through parent.singletonComponent
            // rather than component. Even these two arguments therefore need parent to be a
            // ViewModelComponentImpl.
            18 -> CreateKudosViewModel(
                RecipientRepository(
                    ((parent as ViewModelComponentImpl).singletonComponent.coyoApiProvider.get() as CoyoApiInterface),
                    ((parent as ViewModelComponentImpl).singletonComponent.errorHandlerProvider.get() as ErrorHandler)
                ),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getSenderRepository(parent as ViewModelComponentImpl),
                ComponentImpl.getOnClickTranslate(component),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getContactDaoProvider(component).get() as ContactDao),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ComponentImpl.getLockState(component),
                (ComponentImpl.getUniqueIdGeneratorProvider(component).get() as UniqueIdGenerator2),
                (ComponentImpl.getMessageStoreProvider(component).get() as MessageStore),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getTrackingHelperProvider(component).get() as TrackingHelper),
                ViewModelComponentImpl.getPageRepository(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getCommunityRepository(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getTimelineRepository(parent as ViewModelComponentImpl)
            )
            // Same inline RecipientRepository as case 18: a new instance per view model, built
            // from parent.singletonComponent.
            19 -> CreateTimelineItemViewModel(
                ViewModelComponentImpl.getTimelineRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getMessageStoreProvider(component).get() as MessageStore),
                ComponentImpl.getLockState(component),
                (ComponentImpl.getUniqueIdGeneratorProvider(component).get() as UniqueIdGenerator2),
                RecipientRepository(
                    ((parent as ViewModelComponentImpl).singletonComponent.coyoApiProvider.get() as CoyoApiInterface),
                    ((parent as ViewModelComponentImpl).singletonComponent.errorHandlerProvider.get() as ErrorHandler)
                ),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl),
                (ComponentImpl.getTrackingHelperProvider(component).get() as TrackingHelper)
            )
            // Takes the component's DashboardRepository and also the parent's dashboard home
            // repository; the two come from different components.
            20 -> DashboardViewModel(
                ViewModelComponentImpl.getCommunityRepository(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getPageRepository(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getBlogRepository(parent as ViewModelComponentImpl),
                ComponentImpl.getEventRepository(component),
                ComponentImpl.getFeatureManager(component),
                ComponentImpl.getOnClickTranslate(component),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                ViewModelComponentImpl.getTargetRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ComponentImpl.getLaunchpadRepository(component),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getDashboardRepositoryProvider(component).get() as DashboardRepository),
                ViewModelComponentImpl.getDashboardHomeRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getResourcesProvider(component).get() as Resources)
            )
            21 -> DocumentsAppViewModel(
                ViewModelComponentImpl.getDocumentsRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            22 -> EventDetailViewModel(
                ComponentImpl.getEventRepository(component),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            23 -> EventListViewModel(
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ComponentImpl.getEventRepository(component),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            24 -> FeedsContainerViewModel(
                (ComponentImpl.getDashboardRepositoryProvider(component).get() as DashboardRepository),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            25 -> FeedsViewModel(
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getIoContextProvider(component).get() as CoroutineContext),
                ViewModelComponentImpl.getHomepageRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getAttachmentRepositoryProvider(component).get() as AttachmentRepository),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // Uses the file read-receipt service. Unlike most cases that read parent, it takes no
            // SavedStateHandle.
            26 -> FileDetailsViewModel(
                ViewModelComponentImpl.getFileRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getFileReadReceiptServiceProvider(component).get() as ReadReceiptService),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getSessionStoreProvider(component).get() as SessionStore)
            )
            27 -> GlobalSearchViewModel(
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ComponentImpl.getGlobalSearchRepository(component),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker)
            )
            // Mixes a parent-scoped home repository with component-wide caches and DAOs, so it
            // needs a ViewModelComponentImpl parent.
            28 -> HomeViewModel(
                (ComponentImpl.getMainScheduler3Provider(component).get() as io.reactivex.rxjava3.core.Scheduler),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getUnreadMessageCountDaoProvider(component).get() as UnreadMessageCountDao),
                (ComponentImpl.getContactDaoProvider(component).get() as ContactDao),
                (ComponentImpl.getMaintenanceInteractorProvider(component).get() as MaintenanceInteractor),
                (ComponentImpl.getNotificationRepositoryProvider(component).get() as NotificationRepository),
                (ComponentImpl.getFirebaseDataServiceProvider(component).get() as FirebaseDataService),
                (ComponentImpl.getNewColleagueDaoProvider(component).get() as NewColleagueDao),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            29 -> HomepageViewModel(
                (ComponentImpl.getContentRepositoryProvider(component).get() as ContentRepository),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ComponentImpl.getFeatureManager(component),
                ComponentImpl.getClickHandler(component),
                ViewModelComponentImpl.getHomepageRepository(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            // The Context comes from the application context module through ContextFactory, not
            // from parent.
            30 -> LanguageViewModel(
                ContextFactory.provideContext(ComponentImpl.getApplicationContextModule(component)),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                ViewModelComponentImpl.getLanguageRepository(parent as ViewModelComponentImpl),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getSettingsRepositoryProvider(component).get() as SettingsRepository),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            31 -> LaunchpadViewModel(
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                ComponentImpl.getLaunchpadRepository(component),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getAnalyticsTrackerProvider(component).get() as AnalyticsTracker),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            32 -> ManageChannelContactsViewModel(
                ComponentImpl.getChannelsRepository(component),
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            33 -> ManageGroupChannelContactsListViewModel(
                (ComponentImpl.getErrorHandlerProvider(component).get() as ErrorHandler),
                ComponentImpl.getChannelsRepository(component)
            )
            // Reads the app lock manager through a getter; cases 48 and 49 do the same.
            34 -> MenuNavigationsViewModel(
                (ComponentImpl.getContactDaoProvider(component).get() as ContactDao),
                (ComponentImpl.getSharedPrefsStorageProvider(component).get() as SharedPrefsStorage),
                (ComponentImpl.getMainSchedulerProvider(component).get() as Scheduler),
                ComponentImpl.getAppLockManager(component),
                ComponentImpl.getFeatureManager(component),
                (ComponentImpl.getDefaultContextProvider(component).get() as CoroutineContext),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository)
            )
            // Static getters such as getBlogRepository and instance calls such as pageRepository()
            // are mixed here. Both forms read from the same parent, and the provider fields read
            // from the same component.
            35 -> NewsViewModel(
                ViewModelComponentImpl.getBlogRepository(parent as ViewModelComponentImpl),
                (parent as ViewModelComponentImpl).pageRepository(),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.defaultContextProvider.get() as CoroutineContext),
                (ComponentImpl.getBlogReadReceiptServiceProvider(component).get() as ReadReceiptService),
                (ComponentImpl.getTranslationsRepositoryProvider(component).get() as TranslationsRepository),
                ViewModelComponentImpl.getSavedStateHandle(parent as ViewModelComponentImpl)
            )
            36 -> NonNativeAppsViewModel(
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            37 -> NotificationsViewModel(
                (component.notificationsRepositoryProvider.get() as NotificationsRepository),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                ComponentImpl.getOnClickTranslate(component),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.settingsRepositoryProvider.get() as SettingsRepository),
                ViewModelComponentImpl.getBlogRepository(parent as ViewModelComponentImpl),
                (component.translationsRepositoryProvider.get() as TranslationsRepository)
            )
            // This case binds each dependency to a local first, in the same order as the
            // constructor parameters, so providers are still called in argument order. Reordering
            // the locals changes the order in which providers run.
            38 -> {
                val sharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
                val viewModelComponent = parent as ViewModelComponentImpl
                val onboardingRepository = ViewModelComponentImpl.getOnboardingRepository(viewModelComponent)
                val mainScheduler = component.mainSchedulerProvider.get() as Scheduler
                OnboardingViewModel(sharedPrefsStorage, onboardingRepository, mainScheduler)
            }
            // Runs on the background CoroutineContext rather than the default one most cases take.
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
            40 -> EvtaRiaViewModel(
                (parent as ViewModelComponentImpl).pageRepository(),
                (component.subscriptionDaoProvider.get() as SubscriptionDao),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            41 -> PhotoDetailsViewModel(
                (component.photoRepositoryProvider.get() as PhotoRepository),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.translationsRepositoryProvider.get() as TranslationsRepository)
            )
            // Uses the reaction read-receipt service.
            42 -> ReactionsViewModel(
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.reactionReadReceiptServiceProvider.get() as ReadReceiptService),
                component.featureManager(),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // Takes both the onboarding API and the main API interface, plus an auth config from a
            // fresh provideAuthConfig call.
            43 -> ReceiveSsoCallbackViewModel(
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.onboardApiProvider.get() as OnboardApiInterface),
                (component.coyoApiProvider.get() as CoyoApiInterface),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.messagingConnectionProvider.get() as MessagingConnection),
                (component.syncManagerProvider.get() as SyncManager),
                (component.modelSyncerProvider.get() as ModelSyncer),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.sessionStoreProvider.get() as SessionStore),
                AuthModule.provideAuthConfig()
            )
            44 -> ReportItemViewModel(
                ViewModelComponentImpl.getTimelineRepository(parent as ViewModelComponentImpl),
                (component.defaultContextProvider.get() as CoroutineContext),
                (parent as ViewModelComponentImpl).commentsRepository(),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            45 -> ReportUserViewModel(
                ComponentImpl.getOnClickTranslate(component),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage)
            )
            46 -> SavedBookmarkViewModel(
                (component.bookmarksRepositoryProvider.get() as BookmarksRepository),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                ComponentImpl.getOnClickTranslate(component),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker),
                (component.defaultContextProvider.get() as CoroutineContext)
            )
            47 -> SearchViewModel(
                (component.defaultContextProvider.get() as CoroutineContext),
                ViewModelComponentImpl.getSearchRepository(parent as ViewModelComponentImpl),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // A new PasswordComplexityChecker is created for each SecurityViewModel. It is the
            // only argument here not taken from component.
            48 -> SecurityViewModel(
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                PasswordComplexityChecker(),
                ComponentImpl.getAppLockManager(component),
                (component.biometricHelperProvider.get() as BiometricHelper),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.translationsRepositoryProvider.get() as TranslationsRepository)
            )
            49 -> SettingsViewModel(
                (component.contactDaoProvider.get() as ContactDao),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.mainSchedulerProvider.get() as Scheduler),
                ComponentImpl.getAppLockManager(component),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker)
            )
            50 -> ShareItemViewModel(
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                ViewModelComponentImpl.getSenderRepository(parent as ViewModelComponentImpl),
                ViewModelComponentImpl.getShareRepository(parent as ViewModelComponentImpl),
                ComponentImpl.getOnClickTranslate(component),
                (parent as ViewModelComponentImpl).savedStateHandle,
                ComponentImpl.getLockState(component),
                (component.uniqueIdGeneratorProvider.get() as UniqueIdGenerator2),
                (component.messageStoreProvider.get() as MessageStore),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.trackingHelperProvider.get() as TrackingHelper)
            )
            // Built from component only: the background CoroutineContext, the message store, the
            // id generator, a UriHelper and the ContentResolver.
            51 -> ShareReceiverViewModel(
                ComponentImpl.getLockState(component),
                (component.backgroundContextProvider.get() as CoroutineContext),
                (component.messageStoreProvider.get() as MessageStore),
                (component.uniqueIdGeneratorProvider.get() as UniqueIdGenerator2),
                (component.uriHelperProvider.get() as UriHelper),
                (component.contentResolverProvider.get() as ContentResolver)
            )
            // Uses the timeline read-receipt service, the same provider as cases 53 and 56.
            52 -> TimelineDetailsViewModel(
                ViewModelComponentImpl.getTimelineRepository(parent as ViewModelComponentImpl),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.defaultContextProvider.get() as CoroutineContext),
                component.featureManager(),
                (parent as ViewModelComponentImpl).commentsRepository(),
                (component.timelineReadReceiptServiceProvider.get() as ReadReceiptService),
                ComponentImpl.getOnClickTranslate(component),
                ComponentImpl.getClickHandler(component),
                (component.reactionHandlerProvider.get() as ReactionHandler),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker),
                (component.webSocketSubscriptionManagerProvider.get() as WebSocketSubscriptionManager),
                ViewModelComponentImpl.getTargetRepository(parent as ViewModelComponentImpl),
                (component.sessionStoreProvider.get() as SessionStore),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle,
                (component.resourcesProvider.get() as Resources)
            )
            // Shares the timeline read-receipt service with cases 52 and 56. The SavedStateHandle
            // comes from parent.
            53 -> TimelineViewModel(
                ViewModelComponentImpl.getTimelineRepository(parent as ViewModelComponentImpl),
                component.featureManager(),
                (component.errorHandlerProvider.get() as ErrorHandler),
                ComponentImpl.getOnClickTranslate(component),
                ComponentImpl.getClickHandler(component),
                (component.reactionHandlerProvider.get() as ReactionHandler),
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.timelineReadReceiptServiceProvider.get() as ReadReceiptService),
                (component.webSocketSubscriptionManagerProvider.get() as WebSocketSubscriptionManager),
                (component.settingsRepositoryProvider.get() as SettingsRepository),
                (component.resourcesProvider.get() as Resources),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle,
                (component.analyticsTrackerProvider.get() as AnalyticsTracker),
                (component.sessionStoreProvider.get() as SessionStore)
            )
            // The main scheduler precedes the io scheduler. Both are Scheduler, so only position
            // tells them apart. The CookieManager comes from its own provider.
            54 -> WebLoginViewModel(
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                (component.mainSchedulerProvider.get() as Scheduler),
                (component.ioSchedulerProvider.get() as Scheduler),
                (component.coyoApiProvider.get() as CoyoApiInterface),
                (component.onboardApiProvider.get() as OnboardApiInterface),
                ViewModelComponentImpl.getUserRepository(parent as ViewModelComponentImpl),
                (component.modelSyncerProvider.get() as ModelSyncer),
                (component.syncManagerProvider.get() as SyncManager),
                (component.messagingConnectionProvider.get() as MessagingConnection),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.cookieManagerProvider.get() as CookieManager),
                (component.sessionStoreProvider.get() as SessionStore),
                AuthModule.provideAuthConfig()
            )
            55 -> WikiAppViewModel(
                ViewModelComponentImpl.getWikiAppRepository(parent as ViewModelComponentImpl),
                (parent as ViewModelComponentImpl).wikiRepository(),
                (component.defaultContextProvider.get() as CoroutineContext),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            // Uses the timeline read-receipt service. It reads the page and community repositories
            // from parent alongside both wiki repositories.
            56 -> WikiArticleViewModel(
                (component.sharedPrefsStorageProvider.get() as SharedPrefsStorage),
                ViewModelComponentImpl.getWikiAppRepository(parent as ViewModelComponentImpl),
                (parent as ViewModelComponentImpl).wikiRepository(),
                (component.attachmentRepositoryProvider.get() as AttachmentRepository),
                (component.timelineReadReceiptServiceProvider.get() as ReadReceiptService),
                (parent as ViewModelComponentImpl).pageRepository(),
                (parent as ViewModelComponentImpl).communityRepository(),
                ComponentImpl.getClickHandler(component),
                (component.defaultContextProvider.get() as CoroutineContext),
                component.featureManager(),
                (component.errorHandlerProvider.get() as ErrorHandler),
                (component.analyticsTrackerProvider.get() as AnalyticsTracker),
                (component.translationsRepositoryProvider.get() as TranslationsRepository),
                (component.contentRepositoryProvider.get() as ContentRepository),
                (component.sessionStoreProvider.get() as SessionStore),
                (parent as ViewModelComponentImpl).savedStateHandle
            )
            else -> throw AssertionError(index)
        }
    }
}
