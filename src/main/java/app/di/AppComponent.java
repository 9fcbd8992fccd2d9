/*
 * Builds and hands out the application's objects. Each provider field pairs this component with an
 * id, and the id picks the branch of create() that builds its object. A branch pulls its own
 * dependencies from other providers, so one request can build a chain: the web APIs, for example,
 * need HttpStack, which needs the storage, which needs the preferences and Moshi. Ids from 100 up
 * are passed to ViewModelDependencies. injectActivity and injectView fill fields of activities and
 * views directly, and the static getters expose providers to the view-model wiring.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.WorkerParameters;

import app.analytics.ActiveChannel;
import app.analytics.AnalyticsTracker;
import app.channel.ChannelMessageScope;
import app.db.MessagesDaoWrapper;
import app.error.ErrorHandler;
import app.messaging.CoyoFirebaseDataService;
import app.messaging.SectionData;
import app.messaging.SyncScope;
import app.channels.ChannelApi;
import app.channels.ChannelsRepository;
import app.translation.TranslationService;
import com.quaranix.messenger.android.io.api.CoyoApiInterface;
import com.quaranix.messenger.android.io.api.OnboardApiInterface;
import app.analytics.Uniqueable;
import io.reactivex.Scheduler;
import service.MediaPlaybackServiceStarter;
import service.ServiceStarter;
import app.messaging.FileUploadDao;
import app.messaging.FileUploadRepository;
import app.messaging.MessageStore;
import sync.ModelSyncer;
import timetracking.AnalyticsApi;
import timetracking.TimeTrackingRepository;
import app.channel.ChannelRepository;
import app.data.FeedScheduler;
import app.feed.ActivityNavigator;
import app.feed.FeatureManager;
import app.init.AppInitializer;
import app.inject.DependencyProvider;
import app.messaging.FeatureRepository;
import app.messaging.MessageNotifier;
import app.messaging.MessagingManager;
import app.module.AppModule;
import app.settings.LockState;
import app.storage.SharedPrefsStorage;
import app.work.AppWorkerFactory;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker;
import com.quaranix.messenger.android.feature.main.MainActivity;
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity;
import com.quaranix.messenger.android.io.network.AnalyticsTrackingWorker;
import com.quaranix.messenger.android.io.network.FileTransferWorker;
import com.quaranix.messenger.android.io.network.SessionCheckWorker;
import com.quaranix.messenger.android.io.workmanager.StorageCleanupWorker;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.io.persistence.CoyoDatabase;
import com.quaranix.messenger.android.io.persistence.CoyoDatabaseMigrations;
import app.crash.CrashProxy;
import app.datastore.SharedDataStore;
import app.search.filter.ChannelDao;
import io.reactivex.schedulers.Schedulers;
import mimetype.MimeTypeGuesser;
import network.HttpStack;
import query.SqlQuery;

import dao.ShowAttachmentsMode;
import daowrapper.AttachmentDaoWrapper;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import repository.BookmarkClickListener;
import modules.AppModuleScope;
import ui.BaseActivity;

/**
 * The application's dependency graph, written out by hand. Each entry is a DependencyProvider
 * whose id selects a branch of create(); scoped entries are built once per process.
 */
public final class AppComponent implements ApplicationComponent, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
{
    /**
     * The application context that every context-needing entry is built with. It is set once, in
     * the constructor.
     */
    public final Application application;
    /**
     * Ids 0 to 65 are built in create() itself. Each id is used by one field only, apart from the
     * alias fields further down, which reuse another field's provider object instead of making a
     * new one.
     */
    public final DependencyProvider sharedPreferencesProvider = new DependencyProvider(this, 0, true);
    public final DependencyProvider moshiProvider = new DependencyProvider(this, 1, true);
    public final DependencyProvider sharedPrefsStorageProvider = new DependencyProvider(this, 2, true);
    public final DependencyProvider appInitializerProvider = new DependencyProvider(this, 3, true);
    public final DependencyProvider appSessionTrackerProvider = new DependencyProvider(this, 4, true);
    public final DependencyProvider channelMessageScopeProvider = new DependencyProvider(this, 5, true);
    public final DependencyProvider channelRepositoryProvider = new DependencyProvider(this, 6, true);
    public final DependencyProvider messagingManagerProvider = new DependencyProvider(this, 7, true);
    public final DependencyProvider syncScopeProvider = new DependencyProvider(this, 8, true);
    public final DependencyProvider feedSchedulerProvider = new DependencyProvider(this, 9, true);
    public final DependencyProvider featureRepositoryProvider = new DependencyProvider(this, 10, true);
    public final DependencyProvider messageNotifierProvider = new DependencyProvider(this, 11, true);
    /**
     * The five worker entries, 12 to 16, and the image-loader view model at 62 are the only
     * entries with false as third argument. The worker branches return a Creator lambda, and that
     * lambda builds a new worker on each call.
     */
    public final DependencyProvider analyticsTrackingWorkerProvider = new DependencyProvider(this, 12, false);
    public final DependencyProvider feedbackReminderWorkerProvider = new DependencyProvider(this, 13, false);
    public final DependencyProvider fileTransferWorkerProvider = new DependencyProvider(this, 14, false);
    public final DependencyProvider sessionCheckWorkerProvider = new DependencyProvider(this, 15, false);
    public final DependencyProvider storageCleanupWorkerProvider = new DependencyProvider(this, 16, false);
    public final DependencyProvider mixpanelProvider = new DependencyProvider(this, 17, true);
    public final DependencyProvider featureManagerProvider = new DependencyProvider(this, 18, true);
    public final DependencyProvider analyticsTrackerProvider = new DependencyProvider(this, 19, true);
    public final DependencyProvider lockStateProvider = new DependencyProvider(this, 20, true);
    public final DependencyProvider serviceStarterProvider = new DependencyProvider(this, 21, true);
    public final DependencyProvider activeChannelProvider = new DependencyProvider(this, 22, true);
    public final DependencyProvider uniqueableProvider = new DependencyProvider(this, 23, true);
    public final DependencyProvider mediaPlaybackServiceStarterProvider = new DependencyProvider(this, 24, true);
    public final DependencyProvider schedulerProvider = new DependencyProvider(this, 25, true);
    public final DependencyProvider modelSyncerProvider = new DependencyProvider(this, 26, true);
    public final DependencyProvider fileUploaderProvider = new DependencyProvider(this, 27, true);
    public final DependencyProvider timeTrackingRepositoryProvider = new DependencyProvider(this, 28, true);
    public final DependencyProvider channelsRepositoryProvider = new DependencyProvider(this, 29, true);
    public final DependencyProvider errorHandlerProvider = new DependencyProvider(this, 30, true);
    public final DependencyProvider messagesDaoWrapperProvider = new DependencyProvider(this, 31, true);
    public final DependencyProvider coyoApiProvider = new DependencyProvider(this, 32, true);
    public final DependencyProvider onboardApiProvider = new DependencyProvider(this, 33, true);
    public final DependencyProvider coyoFirebaseDataServiceProvider = new DependencyProvider(this, 34, true);
    public final DependencyProvider syncErrorHandlerProvider = new DependencyProvider(this, 35, true);
    public final DependencyProvider translationServiceProvider = new DependencyProvider(this, 36, true);
    public final DependencyProvider analyticsTimeTrackingProvider = new DependencyProvider(this, 37, true);
    public final DependencyProvider analyticsEventRepositoryProvider = new DependencyProvider(this, 38, true);
    public final DependencyProvider attachmentDaoWrapperProvider = new DependencyProvider(this, 39, true);
    public final DependencyProvider genericAttachmentDaoProvider = new DependencyProvider(this, 40, true);
    public final DependencyProvider mimeTypeGuesserProvider = new DependencyProvider(this, 41, true);
    public final DependencyProvider okHttpClientProvider = new DependencyProvider(this, 42, true);
    public final DependencyProvider channelDaoProvider = new DependencyProvider(this, 43, true);
    public final DependencyProvider coyoDatabaseProvider = new DependencyProvider(this, 44, true);
    public final DependencyProvider httpStackProvider = new DependencyProvider(this, 45, true);
    public final DependencyProvider crashProxyProvider = new DependencyProvider(this, 46, true);
    public final DependencyProvider sharedDataStoreProvider = new DependencyProvider(this, 47, true);
    public final DependencyProvider analyticsApiProvider = new DependencyProvider(this, 48, true);
    // What the timeline details fragments are given (HiltFragmentBase).
    public final DependencyProvider markdownRendererProvider = new DependencyProvider(this, 49, true);
    public final DependencyProvider imageLoaderProvider = new DependencyProvider(this, 50, true);
    public final DependencyProvider imageUrlFormatterProvider = new DependencyProvider(this, 51, true);
    public final DependencyProvider coilImageLoaderProvider = new DependencyProvider(this, 52, true);
    public final DependencyProvider translationsRepositoryProvider = new DependencyProvider(this, 53, true);
    public final DependencyProvider timelineRepositoryProvider = new DependencyProvider(this, 54, true);
    public final DependencyProvider coroutineContextProvider = new DependencyProvider(this, 55, true);
    public final DependencyProvider storyServiceProvider = new DependencyProvider(this, 56, true);
    /**
     * Not a provider of its own but the same object as coyoApiProvider, so both names give the API
     * that case 32 takes from HttpStack.
     */
    public final DependencyProvider coyoApiInterfaceProvider = this.coyoApiProvider;
    // What SwitchingProvider's view models are given (vmfactory).
    public final DependencyProvider mainSchedulerProvider = new DependencyProvider(this, 57, true);
    public final DependencyProvider defaultContextProvider = new DependencyProvider(this, 58, true);
    public final DependencyProvider mainScheduler3Provider = new DependencyProvider(this, 59, true);
    public final DependencyProvider maintenanceInteractorProvider = new DependencyProvider(this, 60, true);
    public final DependencyProvider firebaseDataServiceProvider = new DependencyProvider(this, 61, true);
    /**
     * An alias of fileUploaderProvider, whose id 27 builds a MessageStore. The message store and
     * the file uploader are therefore one object.
     */
    public final DependencyProvider messageStoreProvider = this.fileUploaderProvider;
    /**
     * Case 62 builds a new view model with a preview status repository set on it after
     * construction.
     */
    public final DependencyProvider imageLoaderViewModelProvider = new DependencyProvider(this, 62, false);
    /** The view-model factory reads the app-wide component under this name. */
    public final AppComponent singletonComponent = this;
    /**
     * Ids from 100 up have no branch in create(); the default case passes them to
     * ViewModelDependencies.create. These fields are not in id order, and no field uses 131.
     */
    public final DependencyProvider contactRepositoryProvider = new DependencyProvider(this, 164, true);
    public final DependencyProvider contactSyncImplProvider = new DependencyProvider(this, 165, true);
    public final DependencyProvider communityDaoProvider = new DependencyProvider(this, 160, true);
    public final DependencyProvider interactorsPageRepositoryProvider = new DependencyProvider(this, 161, true);
    public final DependencyProvider pageDaoProvider = new DependencyProvider(this, 162, true);
    public final DependencyProvider repositoriesCommunityRepositoryProvider = new DependencyProvider(this, 163, true);
    public final DependencyProvider contentNewsRepositoryProvider = new DependencyProvider(this, 157, true);
    public final DependencyProvider fileDetailsDaoProvider = new DependencyProvider(this, 158, true);
    public final DependencyProvider newsUrlDaoProvider = new DependencyProvider(this, 159, true);
    public final DependencyProvider newColleagueDaoProvider = new DependencyProvider(this, 154, true);
    public final DependencyProvider notificationDaoProvider = new DependencyProvider(this, 155, true);
    public final DependencyProvider notificationRepositoryProvider = new DependencyProvider(this, 156, true);
    public final DependencyProvider contactDaoProvider = new DependencyProvider(this, 152, true);
    public final DependencyProvider contactsInteractorProvider = new DependencyProvider(this, 153, true);
    public final DependencyProvider appsRepositoryProvider = new DependencyProvider(this, 100, true);
    public final DependencyProvider attachmentFileManagerProvider = new DependencyProvider(this, 101, true);
    public final DependencyProvider attachmentRepositoryProvider = new DependencyProvider(this, 102, true);
    public final DependencyProvider channelMessagesApiProvider = new DependencyProvider(this, 103, true);
    public final DependencyProvider commentDaoWrapperProvider = new DependencyProvider(this, 104, true);
    public final DependencyProvider commentableRepositoryProvider = new DependencyProvider(this, 105, true);
    public final DependencyProvider commentsInteractorProvider = new DependencyProvider(this, 106, true);
    public final DependencyProvider communityRepositoryProvider = new DependencyProvider(this, 107, true);
    public final DependencyProvider contactsLivePagedListFactoryProvider = new DependencyProvider(this, 108, true);
    public final DependencyProvider documentsAppRepositoryProvider = new DependencyProvider(this, 109, true);
    public final DependencyProvider eventRepositoryImplProvider = new DependencyProvider(this, 110, true);
    public final DependencyProvider fileHelperProvider = new DependencyProvider(this, 111, true);
    public final DependencyProvider globalSearchRepositoryProvider = new DependencyProvider(this, 112, true);
    public final DependencyProvider homepageApiProvider = new DependencyProvider(this, 113, true);
    public final DependencyProvider homepageRepositoryProvider = new DependencyProvider(this, 114, true);
    public final DependencyProvider invalidationTrackerProvider = new DependencyProvider(this, 115, true);
    public final DependencyProvider jitTranslationRepositoryProvider = new DependencyProvider(this, 116, true);
    public final DependencyProvider launchpadRepositoryProvider = new DependencyProvider(this, 117, true);
    public final DependencyProvider likesRepositoryProvider = new DependencyProvider(this, 118, true);
    public final DependencyProvider linkPreviewInteractorProvider = new DependencyProvider(this, 119, true);
    public final DependencyProvider logoutUseCaseProvider = new DependencyProvider(this, 120, true);
    public final DependencyProvider messagesSyncerFactoryProvider = new DependencyProvider(this, 121, true);
    public final DependencyProvider newsDaoProvider = new DependencyProvider(this, 122, true);
    public final DependencyProvider newsRepositoryProvider = new DependencyProvider(this, 123, true);
    public final DependencyProvider notificationApiProvider = new DependencyProvider(this, 124, true);
    public final DependencyProvider pageRepositoryProvider = new DependencyProvider(this, 125, true);
    public final DependencyProvider readReceiptServiceProvider = new DependencyProvider(this, 126, true);
    public final DependencyProvider repositoryAnalyticsEventRepositoryProvider = new DependencyProvider(this, 127, true);
    public final DependencyProvider searchApiProvider = new DependencyProvider(this, 128, true);
    public final DependencyProvider searchRepositoryProvider = new DependencyProvider(this, 129, true);
    public final DependencyProvider serviceServiceStarterProvider = new DependencyProvider(this, 130, true);
    public final DependencyProvider settingsManagerProvider = new DependencyProvider(this, 132, true);
    public final DependencyProvider settingsRepositoryProvider = new DependencyProvider(this, 133, true);
    public final DependencyProvider shareItemApiProvider = new DependencyProvider(this, 134, true);
    public final DependencyProvider shareItemRepositoryProvider = new DependencyProvider(this, 135, true);
    public final DependencyProvider socialReactionsRepositoryProvider = new DependencyProvider(this, 136, true);
    public final DependencyProvider storiesRepositoryProvider = new DependencyProvider(this, 137, true);
    public final DependencyProvider storyRepositoryProvider = new DependencyProvider(this, 138, true);
    public final DependencyProvider targetApiProvider = new DependencyProvider(this, 139, true);
    public final DependencyProvider targetRepositoryProvider = new DependencyProvider(this, 140, true);
    public final DependencyProvider timeoffRepositoryProvider = new DependencyProvider(this, 141, true);
    public final DependencyProvider tokenRepositoryProvider = new DependencyProvider(this, 142, true);
    public final DependencyProvider unreadMessageCountDaoProvider = new DependencyProvider(this, 143, true);
    public final DependencyProvider uriHelperProvider = new DependencyProvider(this, 144, true);
    public final DependencyProvider userHelperProvider = new DependencyProvider(this, 145, true);
    public final DependencyProvider viewModelErrorHandlerProvider = new DependencyProvider(this, 146, true);
    public final DependencyProvider webSocketSubscriptionManagerProvider = new DependencyProvider(this, 147, true);
    public final DependencyProvider webViewUtilsProvider = new DependencyProvider(this, 148, true);
    public final DependencyProvider widgetApiProvider = new DependencyProvider(this, 149, true);
    public final DependencyProvider widgetRepositoryProvider = new DependencyProvider(this, 150, true);
    public final DependencyProvider wikiAppRepositoryProvider = new DependencyProvider(this, 151, true);
    /**
     * Ids 63 to 65 are below 100, so create() builds them itself and does not pass them on.
     */
    public final DependencyProvider coyoMemoryDatabaseProvider = new DependencyProvider(this, 65, true);
    public final DependencyProvider ioContextProvider = new DependencyProvider(this, 63, true);
    public final DependencyProvider mainContextProvider = new DependencyProvider(this, 64, true);
    public final DependencyProvider photoRepositoryProvider = new DependencyProvider(this, 190, true);
    /**
     * Each of the last four fields is an alias and gives the same object as the provider it is set
     * from: the image URL formatter of id 51, Dispatchers.Default of id 58, the RxJava io
     * scheduler of id 25 and the id generator of id 23.
     */
    public final DependencyProvider attachmentsImageUrlFormatterProvider = imageUrlFormatterProvider;
    public final DependencyProvider backgroundContextProvider = this.defaultContextProvider;
    public final DependencyProvider ioSchedulerProvider = this.schedulerProvider;
    public final DependencyProvider uniqueIdGeneratorProvider = this.uniqueableProvider;
    
    public AppComponent(final Application application) {
        super();
        this.application = application;
    }
    
    /**
     * The default SharedPreferences, which SharedPrefsStorage wraps; the result is not kept.
     */
    @Override
    public final Object sharedDependency() {
        return this.sharedPreferencesProvider.get();
    }
    
    /**
     * Builds the object for one id. Each branch resolves its dependencies through other providers,
     * so id 2 first resolves 0 (the default preferences) and 1 (Moshi), then builds
     * SharedPrefsStorage from them and the application's resources. The cases are not in numeric
     * order, and only the value of id matters. Any id below 100 without a case, such as 66 to 99
     * or a negative id, ends in an AssertionError that carries the id.
     */
    public final Object create(final int id) {
        switch (id) {
            case 0: {
                // The application's default preferences. Id 2 wraps this object, and the crash
                // entry of id 46 reads it too.
                return PreferenceManager.getDefaultSharedPreferences(this.application);
            }
            case 1: {
                // Moshi with the Kotlin reflection adapter factory. It is shared by the storage
                // (2), HttpStack (45), the sync's SectionData adapter, and the main and web-login
                // activities.
                return new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
            }
            case 2: {
                return new SharedPrefsStorage((SharedPreferences)this.sharedPreferencesProvider.get(), this.application.getResources(), (Moshi)this.moshiProvider.get());
            }
            case 3: {
                return new AppInitializer();
            }
            case 4: {
                // Id 4's field is named for a session tracker, but its object comes from
                // AppModule.syncManager. That object is built from nine other entries, among them
                // the model syncer (26), the message store (27) and the time tracking repository
                // (28).
                return AppModule.syncManager(AppModuleScope.INSTANCE, (ServiceStarter)this.serviceStarterProvider.get(), (Scheduler)this.schedulerProvider.get(), (ActiveChannel)this.activeChannelProvider.get(), (ModelSyncer)this.modelSyncerProvider.get(), (MessageStore)this.fileUploaderProvider.get(), (SharedPrefsStorage)this.sharedPrefsStorageProvider.get(), (TimeTrackingRepository)this.timeTrackingRepositoryProvider.get(), (Uniqueable)this.uniqueableProvider.get(), (MediaPlaybackServiceStarter)this.mediaPlaybackServiceStarterProvider.get());
            }
            case 5: {
                // The message scope reads and writes messages through the MessagesDaoWrapper of id
                // 31 and is given the IO dispatcher.
                return new ChannelMessageScope((ChannelsRepository)this.channelsRepositoryProvider.get(), (ErrorHandler)this.errorHandlerProvider.get(), (MessagesDaoWrapper)this.messagesDaoWrapperProvider.get(), Dispatchers.getIO());
            }
            case 8: {
                // The sync gets both APIs, the storage, the Firebase data service, and a
                // SectionData adapter made here from the Moshi of id 1. Its error handler comes
                // from id 35, which returns the same handler as id 30.
                return new SyncScope((CoyoApiInterface)this.coyoApiProvider.get(), (OnboardApiInterface)this.onboardApiProvider.get(), (SharedPrefsStorage)this.sharedPrefsStorageProvider.get(), (CoyoFirebaseDataService)this.coyoFirebaseDataServiceProvider.get(), Dispatchers.getIO(), (ErrorHandler)this.syncErrorHandlerProvider.get(), ((Moshi)this.moshiProvider.get()).adapter(SectionData.class), (TranslationService)this.translationServiceProvider.get());
            }
            case 21: {
                // The service starter needs the application and the storage of id 2.
                return AppModule.serviceStarter(AppModuleScope.INSTANCE, this.application, (SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            }
            case 22: {
                return AppModule.activeChannel(AppModuleScope.INSTANCE);
            }
            case 23: {
                return AppModule.idGenerator(AppModuleScope.INSTANCE);
            }
            case 24: {
                return AppModule.mediaPlaybackServiceStarter(AppModuleScope.INSTANCE, this.application);
            }
            case 6: {
                return new ChannelRepository();
            }
            case 7: {
                return new MessagingManager();
            }
            case 9: {
                return new FeedScheduler();
            }
            case 10: {
                // The repository gets the two API providers themselves, not their values. Building
                // it therefore does not build HttpStack; the APIs are resolved only when the
                // repository calls get on them.
                return new FeatureRepository((SharedPrefsStorage)this.sharedPrefsStorageProvider.get(), (ErrorHandler)this.errorHandlerProvider.get(), this.coyoApiProvider, Dispatchers.getIO(), this.onboardApiProvider);
            }
            case 11: {
                return new MessageNotifier();
            }
            case 12: {
                // Dependencies are read inside the lambda, so they are resolved when a worker is
                // made, not when the Creator is. The time tracking repository of id 37 is the same
                // object as that of id 28.
                return (AppWorkerFactory.Creator)(context, workerParameters) -> new AnalyticsTrackingWorker(context, workerParameters, (SharedPrefsStorage)this.sharedPrefsStorageProvider.get(), (TimeTrackingRepository)this.analyticsTimeTrackingProvider.get(), (BookmarkClickListener)this.analyticsEventRepositoryProvider.get());
            }
            case 14: {
                // Each call builds a new file transfer worker. Its OkHttpClient is the one
                // HttpStack holds (42), and its attachment wrapper (39) sits over the shared
                // database.
                return (AppWorkerFactory.Creator)(context, workerParameters) -> new FileTransferWorker(context, workerParameters, (SharedPrefsStorage)this.sharedPrefsStorageProvider.get(), (AttachmentDaoWrapper)this.attachmentDaoWrapperProvider.get(), (ShowAttachmentsMode)this.genericAttachmentDaoProvider.get(), (CoyoApiInterface)this.coyoApiProvider.get(), (MimeTypeGuesser)this.mimeTypeGuesserProvider.get(), (OkHttpClient)this.okHttpClientProvider.get());
            }
            case 13: {
                return (AppWorkerFactory.Creator)(context, workerParameters) -> new FeedbackReminderWorker(context, workerParameters, (SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            }
            case 15: {
                return (AppWorkerFactory.Creator)(context, workerParameters) -> new SessionCheckWorker(context, workerParameters, (SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            }
            case 16: {
                // Needs nothing from the graph beyond the context and parameters WorkManager
                // passes to the Creator.
                return (AppWorkerFactory.Creator)(context, workerParameters) -> new StorageCleanupWorker(context, workerParameters);
            }
            case 17: {
                return AppModule.mixpanel(AppModuleScope.INSTANCE, this.application);
            }
            case 18: {
                return new FeatureManager((SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            }
            case 19: {
                // The tracker depends on the feature manager of id 18, which wraps the storage,
                // and on the analytics client of id 17.
                return new AnalyticsTracker((SharedPrefsStorage)this.sharedPrefsStorageProvider.get(), (FeatureManager)this.featureManagerProvider.get(), Dispatchers.getIO(), (MixpanelAPI)this.mixpanelProvider.get());
            }
            case 20: {
                // The lock state is given the main dispatcher, unlike most entries here, which get
                // the IO dispatcher.
                return new LockState(Dispatchers.getMain(), (SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            }
            case 25: {
                // The RxJava io scheduler. ioSchedulerProvider and getIoSchedulerProvider give
                // this same object, and the sync manager, message store and HttpStack are built
                // with it.
                return Schedulers.io();
            }
            case 26: {
                // The model syncer wraps the SyncScope of id 8, so building it first builds the
                // whole sync chain.
                return new ModelSyncer((SyncScope)this.syncScopeProvider.get(), Dispatchers.getIO());
            }
            case 27: {
                // Each run of this branch makes a new FileUploadRepository over a new
                // FileUploadDao, both over the database of id 44. The channel messages API comes
                // from id 103, which ViewModelDependencies builds.
                return new MessageStore(new FileUploadRepository(new FileUploadDao((CoyoDatabase)this.coyoDatabaseProvider.get())), (Scheduler)this.schedulerProvider.get(), (ErrorHandler)this.errorHandlerProvider.get(), Dispatchers.getIO(), this.application, (app.channel.ChannelMessagesApi)this.channelMessagesApiProvider.get());
            }
            case 28: {
                return new TimeTrackingRepository((AnalyticsApi)this.analyticsApiProvider.get(), Dispatchers.getIO());
            }
            case 29: {
                // Creates the channel API from HttpStack's Retrofit and pairs it with a new
                // ChannelStore over the database of id 44.
                return new ChannelsRepository(((HttpStack)this.httpStackProvider.get()).getRetrofit().create(ChannelApi.class), new com.quaranix.messenger.android.io.persistence.ChannelStore((CoyoDatabase)this.coyoDatabaseProvider.get()));
            }
            case 30: {
                return new ErrorHandler(this.application, (SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            }
            case 31: {
                return new MessagesDaoWrapper((CoyoDatabase)this.coyoDatabaseProvider.get());
            }
            case 32: {
                // Ids 32 and 33 don't create APIs. They return the ones HttpStack (45) holds.
                return ((HttpStack)this.httpStackProvider.get()).getCoyoApi();
            }
            case 33: {
                return ((HttpStack)this.httpStackProvider.get()).getOnboardApi();
            }
            case 34: {
                return new CoyoFirebaseDataService();
            }
            case 35: {
                // The sync reports its errors to the app-wide handler.
                return this.errorHandlerProvider.get();
            }
            case 36: {
                return new TranslationService();
            }
            case 37: {
                // The worker sends what the session tracking saved: the same repository.
                return this.timeTrackingRepositoryProvider.get();
            }
            case 38: {
                // Id 38 builds a BookmarkClickListener, which is what the analytics worker
                // receives. It is a different entry from the analytics-event repository of id 127
                // that getClickHandler returns.
                return new BookmarkClickListener((AnalyticsApi)this.analyticsApiProvider.get(), (SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            }
            case 39: {
                return new AttachmentDaoWrapper((CoyoDatabase)this.coyoDatabaseProvider.get());
            }
            case 40: {
                return new ShowAttachmentsMode();
            }
            case 41: {
                return AppModule.mimeTypeGuesser(AppModuleScope.INSTANCE);
            }
            case 42: {
                return ((HttpStack)this.httpStackProvider.get()).getOkHttpClient();
            }
            case 43: {
                // The channel DAO is taken from the database of id 44, so asking for it builds the
                // database first.
                return ((CoyoDatabase)this.coyoDatabaseProvider.get()).channelDao();
            }
            case 44: {
                // The migrations list is built from the storage, so building the database first
                // builds the preferences (0), Moshi (1) and the storage (2).
                return CoyoDatabase.create(this.application, CoyoDatabaseMigrations.INSTANCE.all((SharedPrefsStorage)this.sharedPrefsStorageProvider.get()));
            }
            case 45: {
                // HttpStack is the source of the OkHttpClient (42), the two API interfaces (32,
                // 33) and the Retrofit services of ids 29, 48 and 56. It is built with the app
                // name string from resources and the SharedDataStore of id 47.
                return new HttpStack((SharedPrefsStorage)this.sharedPrefsStorageProvider.get(), (ErrorHandler)this.errorHandlerProvider.get(), (CrashProxy)this.crashProxyProvider.get(), (SharedDataStore)this.sharedDataStoreProvider.get(), (Moshi)this.moshiProvider.get(), (Scheduler)this.schedulerProvider.get(), this.application.getString(R.string.app_name));
            }
            case 46: {
                return AppModule.crashReporter(SqlQuery.INSTANCE, (SharedPreferences)this.sharedPreferencesProvider.get());
            }
            case 47: {
                // A new SharedDataStore. HttpStack (45) is the entry built with it here.
                return new SharedDataStore();
            }
            case 48: {
                // A Retrofit service made from HttpStack's Retrofit. The time tracking repository
                // (28) and the bookmark listener (38) use it.
                return ((HttpStack)this.httpStackProvider.get()).getRetrofit().create(AnalyticsApi.class);
            }
            case 49: {
                return new markdown.MarkdownRenderer(this.application);
            }
            case 50: {
                return new app.image.DefaultImageLoader(this.application);
            }
            case 51: {
                return new app.analytics.ImageUrlFormatter((SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            }
            case 52: {
                return new image.CoilImageLoader(this.application);
            }
            case 53: {
                return new repository.TranslationsRepository(this.application);
            }
            case 54: {
                return new local.TimelineRepository((com.quaranix.messenger.android.io.api.CoyoApiInterface)this.coyoApiProvider.get());
            }
            case 55: {
                // Wraps the IO dispatcher. This differs from ioContextProvider (63), which gives
                // Dispatchers.IO itself.
                return new util.CoroutineContextProvider(Dispatchers.getIO());
            }
            case 56: {
                return ((HttpStack)this.httpStackProvider.get()).getRetrofit().create(ku.StoryService.class);
            }
            case 57: {
                // Id 57 is the RxJava 2 main-thread scheduler and id 59 the RxJava 3 one. They
                // come from different libraries, so one can't stand in for the other.
                return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
            }
            case 58: {
                return Dispatchers.getDefault();
            }
            case 59: {
                return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
            }
            case 60: {
                return new app.maintenance.MaintenanceInteractor();
            }
            case 61: {
                return new app.firebase.FirebaseDataService();
            }
            case 62: {
                // A new view model each time, with its preview status repository set after
                // construction over the API of id 32.
                com.quaranix.messenger.android.feature.ImageLoaderViewModel imageLoaderViewModel = new com.quaranix.messenger.android.feature.ImageLoaderViewModel();
                imageLoaderViewModel.setPreviewStatusRepository(new app.messaging.PreviewStatusRepository((CoyoApiInterface) this.coyoApiProvider.get()));
                return imageLoaderViewModel;
            }
            case 65: {
                return com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase.Companion.create(this.application);
            }
            case 63: {
                return Dispatchers.getIO();
            }
            case 64: {
                return Dispatchers.getMain();
            }
            default: {
                // Only ids of 100 and up are passed on; anything lower that has no case here falls
                // through to the AssertionError.
                if (id >= 100) {
                    return ViewModelDependencies.create(this, id);
                }
                throw new AssertionError(id);
            }
        }
    }
    
    // Static accessors in the form SwitchingProvider reads the graph through (ComponentImpl).
    public static DependencyProvider getSharedPrefsStorageProvider(final AppComponent component) {
        return component.sharedPrefsStorageProvider;
    }
    
    public static DependencyProvider getErrorHandlerProvider(final AppComponent component) {
        return component.errorHandlerProvider;
    }
    
    public static DependencyProvider getAnalyticsTrackerProvider(final AppComponent component) {
        return component.analyticsTrackerProvider;
    }
    
    public static DependencyProvider getTranslationsRepositoryProvider(final AppComponent component) {
        return component.translationsRepositoryProvider;
    }
    
    public static DependencyProvider getMainSchedulerProvider(final AppComponent component) {
        return component.mainSchedulerProvider;
    }
    
    public static DependencyProvider getDefaultContextProvider(final AppComponent component) {
        return component.defaultContextProvider;
    }
    
    public static DependencyProvider getCoyoApiProvider(final AppComponent component) {
        return component.coyoApiProvider;
    }
    
    public static DependencyProvider getOnboardApiProvider(final AppComponent component) {
        return component.onboardApiProvider;
    }
    
    public static DependencyProvider getCoyoDatabaseProvider(final AppComponent component) {
        return component.coyoDatabaseProvider;
    }
    
    public static DependencyProvider getChannelDaoProvider(final AppComponent component) {
        return component.channelDaoProvider;
    }
    
    /**
     * Returns fileUploaderProvider, the same provider messageStoreProvider names, so callers get
     * the MessageStore of id 27.
     */
    public static DependencyProvider getMessageStoreProvider(final AppComponent component) {
        return component.fileUploaderProvider;
    }
    
    public static DependencyProvider getModelSyncerProvider(final AppComponent component) {
        return component.modelSyncerProvider;
    }
    
    public static DependencyProvider getMainScheduler3Provider(final AppComponent component) {
        return component.mainScheduler3Provider;
    }
    
    public static DependencyProvider getMaintenanceInteractorProvider(final AppComponent component) {
        return component.maintenanceInteractorProvider;
    }
    
    public static DependencyProvider getFirebaseDataServiceProvider(final AppComponent component) {
        return component.firebaseDataServiceProvider;
    }
    
    public static DependencyProvider getAttachmentFileManagerProvider(final AppComponent component) {
        return component.attachmentFileManagerProvider;
    }
    
    /**
     * Channel creation runs on Dispatchers.Default: this getter returns the same provider as
     * getDefaultContextProvider.
     */
    public static DependencyProvider getChannelCreationContextProvider(final AppComponent component) {
        return component.defaultContextProvider;
    }
    
    public static DependencyProvider getIoContextProvider(final AppComponent component) {
        return component.ioContextProvider;
    }
    
    /**
     * The same provider as ioSchedulerProvider, so id 25 gives Schedulers.io().
     */
    public static DependencyProvider getIoSchedulerProvider(final AppComponent component) {
        return component.schedulerProvider;
    }
    
    public static DependencyProvider getMainContextProvider(final AppComponent component) {
        return component.mainContextProvider;
    }
    
    /**
     * The same provider as uniqueIdGeneratorProvider, which gives the id generator of id 23.
     */
    public static DependencyProvider getUniqueIdGeneratorProvider(final AppComponent component) {
        return component.uniqueableProvider;
    }
    
    public static DependencyProvider getUnreadMessageCountDaoProvider(final AppComponent component) {
        return component.unreadMessageCountDaoProvider;
    }
    
    public static DependencyProvider getUserHelperProvider(final AppComponent component) {
        return component.userHelperProvider;
    }
    
    public static DependencyProvider getWebSocketSubscriptionManagerProvider(final AppComponent component) {
        return component.webSocketSubscriptionManagerProvider;
    }
    
    /**
     * Returns the feature manager itself, not its provider. featureManager() below gives the same
     * object through the instance.
     */
    public static FeatureManager getFeatureManager(final AppComponent component) {
        return (FeatureManager)component.featureManagerProvider.get();
    }
    
    public final FeatureManager featureManager() {
        return (FeatureManager)this.featureManagerProvider.get();
    }
    
    /** The analytics-event repository, which view models take as their click handler. */
    public static repository.AnalyticsEventRepository getClickHandler(final AppComponent component) {
        // Resolves id 127, which create() passes to ViewModelDependencies. Id 38's
        // BookmarkClickListener is a separate entry.
        return (repository.AnalyticsEventRepository)component.repositoryAnalyticsEventRepositoryProvider.get();
    }
    
    public static LockState getLockState(final AppComponent component) {
        return (LockState)component.lockStateProvider.get();
    }
    
    public static ChannelsRepository getChannelsRepository(final AppComponent component) {
        return (ChannelsRepository)component.channelsRepositoryProvider.get();
    }
    
    /**
     * Fills the @Inject fields of an activity; kind is the second argument its BaseActivity was
     * built with.
     */
    public final void injectActivity(final BaseActivity activity, final int kind) {
        // Every activity gets the analytics tracker, whatever its kind. The SettingsActivity check
        // on the next line also runs for every kind.
        activity.mixpanelManager = (AnalyticsTracker)this.analyticsTrackerProvider.get();
        if (activity instanceof com.quaranix.messenger.android.feature.settings.SettingsActivity) {
            ((com.quaranix.messenger.android.feature.settings.SettingsActivity)activity).sharedPrefsStorage = (SharedPrefsStorage)this.sharedPrefsStorageProvider.get();
        }
        // kind picks the per-activity block. Kinds 27, 28, 9, 4 and 6 cast without checking, so
        // each must only be used with MainActivity, OnBoardingActivity, ContactDetailsActivity,
        // ChannelActivity and SubCommentActivity respectively, or the cast throws
        // ClassCastException. Kinds 18 and 0 check the type first. A kind with no case fills
        // nothing here.
        switch (kind) {
            case 27: {
                final MainActivity mainActivity = (MainActivity)activity;
                mainActivity.sharedPrefsStorage = (SharedPrefsStorage)this.sharedPrefsStorageProvider.get();
                // The navigator, router factory and helpers below are new for each MainActivity.
                // The router factory gets this component.
                mainActivity.navigator = new ActivityNavigator(mainActivity);
                mainActivity.mainRouterFactory = new MainRouterFactory(this);
                mainActivity.firebaseUtils = new app.launch.FirebaseUtils((Moshi)this.moshiProvider.get());
                mainActivity.rootedDeviceChecker = new security.RootedDeviceChecker();
                mainActivity.uploadsHelper = new vm.UploadsHelper();
                mainActivity.crashProxy = (CrashProxy)this.crashProxyProvider.get();
                break;
            }
            case 28: {
                ((OnBoardingActivity)activity).sharedPrefsStorage = (SharedPrefsStorage)this.sharedPrefsStorageProvider.get();
                break;
            }
            case 9: {
                final com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity contactDetails = (com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity)activity;
                // A new ImageLoader for each activity, not the shared image loader of id 50.
                contactDetails.imageLoader = new image.ImageLoader();
                contactDetails.analyticsTracker = (AnalyticsTracker)this.analyticsTrackerProvider.get();
                break;
            }
            case 4: {
                final app.channel.ChannelActivity channelActivity = (app.channel.ChannelActivity)activity;
                channelActivity.contactUtils = (app.analytics.UserHelper)this.userHelperProvider.get();
                channelActivity.fileOpener = new services.FileOpener();
                channelActivity.attachmentOpener = new messages.AttachmentOpener();
                channelActivity.messageSyncer = new services.MessageSyncer();
                channelActivity.notificationHelper = new services.NotificationHelper();
                channelActivity.messageSource = new services.MessageSource();
                channelActivity.notificationRemover = new app.channel.NotificationRemover(this.application);
                // The model syncer is the one object taken from the graph here; every other helper
                // is built new for each ChannelActivity.
                channelActivity.modelSyncer = (ModelSyncer)this.modelSyncerProvider.get();
                channelActivity.channelSettings = new services.ChannelSettings();
                break;
            }
            case 18: {
                // CreateKudosActivity is built with kind 18 too and takes none of these.
                if (!(activity instanceof app.webview.BaseWebActivity)) break;
                final app.webview.BaseWebActivity webActivity = (app.webview.BaseWebActivity)activity;
                // The storage and feature manager are read once, and the same objects go to the
                // activity, its JS bridge and the URL delegate factory.
                final SharedPrefsStorage storage = (SharedPrefsStorage)this.sharedPrefsStorageProvider.get();
                final FeatureManager featureManager = (FeatureManager)this.featureManagerProvider.get();
                webActivity.cookieManager = android.webkit.CookieManager.getInstance();
                // The application is cast to the app's own Application subclass, so this line
                // fails if the component was built with any other Application.
                webActivity.downloadListener = new app.webview.DownloadStarter((com.quaranix.messenger.android.CoyoApplication)this.application);
                webActivity.jsBridge = new app.webview.JsBridge(app.webview2.JsMessageKt.jsMessageAdapter(), featureManager);
                webActivity.jsBridge.sharedPrefsStorage = storage;
                webActivity.featureManager = featureManager;
                webActivity.downloadUrlChecker = new app.webview.DownloadUrlChecker();
                // The factory gets suppliers, not values. The checker, listener and error handler
                // are read only when a supplier is called, so the factory sees the fields set
                // above, and the error handler is resolved only at that point.
                webActivity.webViewOverrideUrlDelegateFactory = new WebViewOverrideUrlDelegateFactory(new WebViewOverrideUrlDelegateFactory.Component(
                    new WebViewOverrideUrlDelegateFactory.Singletons(() -> storage, () -> webActivity.downloadUrlChecker,
                        () -> webActivity.downloadListener, () -> (ErrorHandler)this.errorHandlerProvider.get())));
                webActivity.sharedPrefsStorage = storage;
                break;
            }
            case 6: {
                ((com.quaranix.messenger.android.feature.comments.SubCommentActivity)activity).translationRepository = (repository.TranslationsRepository)this.translationsRepositoryProvider.get();
                break;
            }
            case 0: {
                // Kind 0 fills fields only for WebLoginActivity; any other activity built with
                // kind 0 gets nothing from this case.
                if (activity instanceof com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity) {
                    final com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity webLoginActivity = (com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity)activity;
                    final CoyoDatabase database = (CoyoDatabase)this.coyoDatabaseProvider.get();
                    webLoginActivity.sharedPrefsStorage = (SharedPrefsStorage)this.sharedPrefsStorageProvider.get();
                    // The web view client and its NavigationTarget share the one database object
                    // read above.
                    webLoginActivity.webViewClientWeb = new app.webview2.CookieSyncWebViewClient(webLoginActivity.sharedPrefsStorage, database,
                        (app.messaging.AttachmentFileManager)this.attachmentFileManagerProvider.get(),
                        new app.search.filter.NavigationTarget(database));
                    webLoginActivity.webLoginFrontendInterface = new common.WebLoginFrontendInterface((Moshi)this.moshiProvider.get());
                }
                break;
            }
        }
        // These type checks run after the switch for every kind, so one activity can get fields
        // both from its case and from here.
        if (activity instanceof com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity) {
            ((com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity)activity).translationRepo = (repository.TranslationsRepository)this.translationsRepositoryProvider.get();
        }
        if (activity instanceof com.quaranix.messenger.android.feature.communities.CommunitiesListActivity) {
            ((com.quaranix.messenger.android.feature.communities.CommunitiesListActivity)activity).translationsRepository = (repository.TranslationsRepository)this.translationsRepositoryProvider.get();
        }
        if (activity instanceof com.quaranix.messenger.android.feature.terms.AcceptTermsActivity) {
            ((com.quaranix.messenger.android.feature.terms.AcceptTermsActivity)activity).sharedPrefsStorage = (SharedPrefsStorage)this.sharedPrefsStorageProvider.get();
        }
        if (activity instanceof com.quaranix.messenger.android.feature.launchpad.LaunchpadActivity) {
            final com.quaranix.messenger.android.feature.launchpad.LaunchpadActivity launchpad = (com.quaranix.messenger.android.feature.launchpad.LaunchpadActivity)activity;
            // The launchpad and channel attachments activities each get a new ImageUrlFormatter
            // and a new CoilImageLoader built on the activity as context. Id 52 builds its loader
            // on the application instead.
            launchpad.launchpadLinksDao = new app.analytics.ImageUrlFormatter((SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
            launchpad.imageLoader = new image.CoilImageLoader(activity);
        }
        if (activity instanceof com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity) {
            final com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity media = (com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity)activity;
            media.imageLoader = new image.CoilImageLoader(activity);
            media.featureFlags = new app.analytics.ImageUrlFormatter((SharedPrefsStorage)this.sharedPrefsStorageProvider.get());
        }
        if (activity instanceof com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity) {
            final com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity groupName = (com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity)activity;
            groupName.imageLoader = new image.ImageLoader();
            groupName.clickDispatcher = new app.ui.actions.ClickDispatcher(groupName, 0);
        }
    }

    /** Fills the @Inject fields of a view as it is built. */
    public final void injectView(final Object view) {
        // The type checks are independent, so a view matching more than one type gets the fields
        // of each block.
        if (view instanceof com.quaranix.messenger.android.views.AttachmentDocs) {
            final com.quaranix.messenger.android.views.AttachmentDocs docs = (com.quaranix.messenger.android.views.AttachmentDocs)view;
            docs.fileTransferManager = (app.messaging.AttachmentFileManager)this.attachmentFileManagerProvider.get();
            // Built from the fileTransferManager set on the line above. Swapping the two lines
            // would pass the field's earlier value instead.
            docs.fileSharingManager = new sharing.FileSharingManager(this.application, docs.fileTransferManager);
        }
        if (view instanceof com.quaranix.messenger.android.views.ChatBoxView) {
            final com.quaranix.messenger.android.views.ChatBoxView chatBox = (com.quaranix.messenger.android.views.ChatBoxView)view;
            chatBox.featureManager = (FeatureManager)this.featureManagerProvider.get();
            // Each chat box gets its own Markwon with an editor over it; only the image loader of
            // id 50 is shared.
            chatBox.markwonEditor = io.noties.markwon.editor.MarkwonEditor.create(io.noties.markwon.Markwon.create(this.application));
            chatBox.unusedImageLoader = (app.image.ImageLoader)this.imageLoaderProvider.get();
        }
        if (view instanceof com.quaranix.messenger.android.views.InputBox) {
            final com.quaranix.messenger.android.views.InputBox box = (com.quaranix.messenger.android.views.InputBox)view;
            box.markwon = io.noties.markwon.Markwon.create(this.application);
            // The editor is built over the Markwon just set on the box, so both use the same
            // instance.
            box.markwonEditor = io.noties.markwon.editor.MarkwonEditor.create(box.markwon);
        }
    }

    /** Hilt's fragment context flag: not bound, so Hilt's default holds. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    /** The timeline dependency the story screen's injection asks for once its fields are set. */
    public Object createTimelineDependency() {
        // Resolves id 54, a TimelineRepository over the API of id 32.
        return timelineRepositoryProvider.get();
    }
}
