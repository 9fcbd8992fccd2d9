/*
 * Builds the data-layer services and repositories for one scope. Each one is made by calling
 * AppComponent providers and passing their results, in order, to a constructor. The constructor
 * stores the component and a view-model store, and it creates 57 SwitchingProviders indexed 0 to
 * 56, each pointing back at this module. The static create methods take the module explicitly, and
 * several delegate to, or embed results of, four instance helpers at the bottom that build
 * ChatRepository, GroupRepository, TaskRepository and SessionStore. Nothing is cached here: every
 * create call constructs new objects, and whether their dependencies are shared is decided by the
 * component's providers.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.h1_2;

import com.quaranix.messenger.android.io.api.CoyoApiInterface;
import com.quaranix.messenger.android.io.api.OnboardApiInterface;
import com.quaranix.messenger.android.io.persistence.CoyoDatabase;
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase;

import app.analytics.ImageUrlFormatter;
import app.cache.DocumentCache;
import app.cache.TimelineCache;
import app.component.ComponentMarker;
import app.concurrent.TaskDispatcher;
import app.config.AppKey;
import app.context.ContextHolder;
import app.data.FeedService;
import app.data.PollService;
import app.data.SyncCoordinator;
import app.data.SyncManager;
import app.data.SyncRepository;
import app.data.TaskRepository;
import app.data.TaskTracker;
import app.data.TranslationService;
import app.data.UploadService;
import app.di.dispatch.NullChecks;
import app.domain.CalendarService;
import app.domain.ChatRepository;
import app.domain.CommentService;
import app.domain.FileRepository;
import app.domain.FollowService;
import app.domain.GroupRepository;
import app.domain.MessageService;
import app.domain.NotificationService;
import app.domain.OnboardService;
import app.domain.SessionStore;
import app.domain.TargetRepository;
import app.domain.TeamService;
import app.domain.TimelineRepository;
import app.error.ErrorHandler;
import app.messaging.AttachmentFileManager;
import app.messaging.MessageStore;
import app.resources.ResourceLoader;
import app.scheduling.Scheduler;
import app.search.SearchService;
import app.search.filter.AccountDao;
import app.search.filter.CalendarDao;
import app.search.filter.ContactDao;
import app.search.filter.EventDao;
import app.search.filter.MessageDao;
import app.search.filter.MessageQueueDao;
import app.search.filter.MessageStateDao;
import app.search.filter.NavigationTarget;
import app.search.filter.OpenItemCoroutine;
import app.search.filter.SessionDao;
import app.search.filter.TaskDao;
import app.search.filter.UploadDao;
import app.stats.StatsService;
import app.viewmodel.factory.HomeViewModelProvider;

public final class ServiceModule implements HomeViewModelProvider, ComponentMarker {
    /**
     * Every dependency below is read through this field's provider fields; a null component would
     * fail on the first create call.
     */
    public final AppComponent component;
    /**
     * Returned unchanged by getViewModelStore; no other member reads it.
     */
    public final h1_2 viewModelStore;
    /**
     * Provider fields 0 to 56 match, one to one, the index passed to each in the constructor; keep
     * the field number and the index equal.
     */
    public final SwitchingProvider provider0;
    public final SwitchingProvider provider1;
    public final SwitchingProvider provider2;
    public final SwitchingProvider provider3;
    public final SwitchingProvider provider4;
    public final SwitchingProvider provider5;
    public final SwitchingProvider provider6;
    public final SwitchingProvider provider7;
    public final SwitchingProvider provider8;
    public final SwitchingProvider provider9;
    public final SwitchingProvider provider10;
    public final SwitchingProvider provider11;
    public final SwitchingProvider provider12;
    public final SwitchingProvider provider13;
    public final SwitchingProvider provider14;
    public final SwitchingProvider provider15;
    public final SwitchingProvider provider16;
    public final SwitchingProvider provider17;
    public final SwitchingProvider provider18;
    public final SwitchingProvider provider19;
    public final SwitchingProvider provider20;
    public final SwitchingProvider provider21;
    public final SwitchingProvider provider22;
    public final SwitchingProvider provider23;
    public final SwitchingProvider provider24;
    public final SwitchingProvider provider25;
    public final SwitchingProvider provider26;
    public final SwitchingProvider provider27;
    public final SwitchingProvider provider28;
    public final SwitchingProvider provider29;
    public final SwitchingProvider provider30;
    public final SwitchingProvider provider31;
    public final SwitchingProvider provider32;
    public final SwitchingProvider provider33;
    public final SwitchingProvider provider34;
    public final SwitchingProvider provider35;
    public final SwitchingProvider provider36;
    public final SwitchingProvider provider37;
    public final SwitchingProvider provider38;
    public final SwitchingProvider provider39;
    public final SwitchingProvider provider40;
    public final SwitchingProvider provider41;
    public final SwitchingProvider provider42;
    public final SwitchingProvider provider43;
    public final SwitchingProvider provider44;
    public final SwitchingProvider provider45;
    public final SwitchingProvider provider46;
    public final SwitchingProvider provider47;
    public final SwitchingProvider provider48;
    public final SwitchingProvider provider49;
    public final SwitchingProvider provider50;
    public final SwitchingProvider provider51;
    public final SwitchingProvider provider52;
    public final SwitchingProvider provider53;
    public final SwitchingProvider provider54;
    public final SwitchingProvider provider55;
    public final SwitchingProvider provider56;
    
    public ServiceModule(final AppComponent component, final RetainedComponent activitySavedData, final h1_2 viewModelStore) {
        super();
        this.component = component;
        this.viewModelStore = viewModelStore;
        // Each provider gets the component, this module and its own index; the trailing 1 is the
        // same for all 57, so only the index tells them apart.
        this.provider0 = new SwitchingProvider(component, this, 0, 1);
        this.provider1 = new SwitchingProvider(component, this, 1, 1);
        this.provider2 = new SwitchingProvider(component, this, 2, 1);
        this.provider3 = new SwitchingProvider(component, this, 3, 1);
        this.provider4 = new SwitchingProvider(component, this, 4, 1);
        this.provider5 = new SwitchingProvider(component, this, 5, 1);
        this.provider6 = new SwitchingProvider(component, this, 6, 1);
        this.provider7 = new SwitchingProvider(component, this, 7, 1);
        this.provider8 = new SwitchingProvider(component, this, 8, 1);
        this.provider9 = new SwitchingProvider(component, this, 9, 1);
        this.provider10 = new SwitchingProvider(component, this, 10, 1);
        this.provider11 = new SwitchingProvider(component, this, 11, 1);
        this.provider12 = new SwitchingProvider(component, this, 12, 1);
        this.provider13 = new SwitchingProvider(component, this, 13, 1);
        this.provider14 = new SwitchingProvider(component, this, 14, 1);
        this.provider15 = new SwitchingProvider(component, this, 15, 1);
        this.provider16 = new SwitchingProvider(component, this, 16, 1);
        this.provider17 = new SwitchingProvider(component, this, 17, 1);
        this.provider18 = new SwitchingProvider(component, this, 18, 1);
        this.provider19 = new SwitchingProvider(component, this, 19, 1);
        this.provider20 = new SwitchingProvider(component, this, 20, 1);
        this.provider21 = new SwitchingProvider(component, this, 21, 1);
        this.provider22 = new SwitchingProvider(component, this, 22, 1);
        this.provider23 = new SwitchingProvider(component, this, 23, 1);
        this.provider24 = new SwitchingProvider(component, this, 24, 1);
        this.provider25 = new SwitchingProvider(component, this, 25, 1);
        this.provider26 = new SwitchingProvider(component, this, 26, 1);
        this.provider27 = new SwitchingProvider(component, this, 27, 1);
        this.provider28 = new SwitchingProvider(component, this, 28, 1);
        this.provider29 = new SwitchingProvider(component, this, 29, 1);
        this.provider30 = new SwitchingProvider(component, this, 30, 1);
        this.provider31 = new SwitchingProvider(component, this, 31, 1);
        this.provider32 = new SwitchingProvider(component, this, 32, 1);
        this.provider33 = new SwitchingProvider(component, this, 33, 1);
        this.provider34 = new SwitchingProvider(component, this, 34, 1);
        this.provider35 = new SwitchingProvider(component, this, 35, 1);
        this.provider36 = new SwitchingProvider(component, this, 36, 1);
        this.provider37 = new SwitchingProvider(component, this, 37, 1);
        this.provider38 = new SwitchingProvider(component, this, 38, 1);
        this.provider39 = new SwitchingProvider(component, this, 39, 1);
        this.provider40 = new SwitchingProvider(component, this, 40, 1);
        this.provider41 = new SwitchingProvider(component, this, 41, 1);
        this.provider42 = new SwitchingProvider(component, this, 42, 1);
        this.provider43 = new SwitchingProvider(component, this, 43, 1);
        this.provider44 = new SwitchingProvider(component, this, 44, 1);
        this.provider45 = new SwitchingProvider(component, this, 45, 1);
        this.provider46 = new SwitchingProvider(component, this, 46, 1);
        this.provider47 = new SwitchingProvider(component, this, 47, 1);
        this.provider48 = new SwitchingProvider(component, this, 48, 1);
        this.provider49 = new SwitchingProvider(component, this, 49, 1);
        this.provider50 = new SwitchingProvider(component, this, 50, 1);
        this.provider51 = new SwitchingProvider(component, this, 51, 1);
        this.provider52 = new SwitchingProvider(component, this, 52, 1);
        this.provider53 = new SwitchingProvider(component, this, 53, 1);
        this.provider54 = new SwitchingProvider(component, this, 54, 1);
        this.provider55 = new SwitchingProvider(component, this, 55, 1);
        this.provider56 = new SwitchingProvider(component, this, 56, 1);
    }
    
    /**
     * Static accessor for the store given at construction; it returns the same instance on every
     * call.
     */
    public static h1_2 getViewModelStore(final ServiceModule serviceModule) {
        return serviceModule.viewModelStore;
    }
    
    /**
     * Four dependencies, in constructor order: error handler, main API, persistent CoyoDatabase
     * and app key.
     */
    public static SyncManager createSyncManager(final ServiceModule serviceModule) {
        return new SyncManager((ErrorHandler)serviceModule.component.errorHandlerProvider.get(), (CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (CoyoDatabase)serviceModule.component.coyoDatabaseProvider.get(), (AppKey)serviceModule.component.appKeyProvider.get());
    }
    
    /**
     * Delegates to createChatStore, so the static and instance paths build identical
     * ChatRepository objects; changes to its arguments belong only there.
     */
    public static ChatRepository createChatRepository(final ServiceModule serviceModule) {
        return serviceModule.createChatStore();
    }
    
    /**
     * GroupRepository comes from createDocumentRepository, which createSearchService also calls to
     * get its own fresh copy.
     */
    public static GroupRepository createGroupRepository(final ServiceModule serviceModule) {
        return serviceModule.createDocumentRepository();
    }
    
    /**
     * TaskRepository is built by createCacheService, which createFeedService also calls for a
     * separate instance.
     */
    public static TaskRepository createTaskRepository(final ServiceModule serviceModule) {
        return serviceModule.createCacheService();
    }
    
    /**
     * The last argument comes from the static AppComponent.fileDependency instead of a provider
     * field, unlike the four providers before it.
     */
    public static FileRepository createFileRepository(final ServiceModule serviceModule) {
        return new FileRepository((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (SharedPrefsStorage)serviceModule.component.sharedPrefsStorageProvider.get(), (AttachmentFileManager)serviceModule.component.attachmentFileManagerProvider.get(), (NavigationTarget)serviceModule.component.navigationTargetProvider.get(), AppComponent.fileDependency(serviceModule.component));
    }
    
    /**
     * Uses the in-memory database, not the persistent CoyoDatabase that createSyncManager takes.
     */
    public static SyncRepository createSyncRepository(final ServiceModule serviceModule) {
        return new SyncRepository((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (CoyoMemoryDatabase)serviceModule.component.memoryDatabaseProvider.get(), (ErrorHandler)serviceModule.component.errorHandlerProvider.get());
    }
    
    /**
     * Seven positional arguments; the last is sharedDependency(), evaluated anew on each call, as
     * it is in the calendar, timeline, search and document builders.
     */
    public static UploadService createUploadService(final ServiceModule serviceModule) {
        return new UploadService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (SharedPrefsStorage)serviceModule.component.sharedPrefsStorageProvider.get(), (ErrorHandler)serviceModule.component.errorHandlerProvider.get(), (CoyoMemoryDatabase)serviceModule.component.memoryDatabaseProvider.get(), (UploadDao)serviceModule.component.uploadDaoProvider.get(), (AppKey)serviceModule.component.appKeyProvider.get(), serviceModule.component.sharedDependency());
    }
    
    /**
     * Pulls three separate DAO providers for messages, message state and the message queue, along
     * with the API, error handler, coroutine and app key.
     */
    public static MessageService createMessageService(final ServiceModule serviceModule) {
        return new MessageService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (ErrorHandler)serviceModule.component.errorHandlerProvider.get(), (OpenItemCoroutine)serviceModule.component.openItemCoroutineProvider.get(), (MessageDao)serviceModule.component.messageDaoProvider.get(), (MessageStateDao)serviceModule.component.messageStateDaoProvider.get(), (MessageQueueDao)serviceModule.component.messageQueueDaoProvider.get(), (AppKey)serviceModule.component.appKeyProvider.get());
    }
    
    /**
     * Single-argument constructor; createBookmarkService returns the same NotificationService type
     * built from three arguments, so the two give differently configured objects.
     */
    public static NotificationService createNotificationService(final ServiceModule serviceModule) {
        return new NotificationService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get());
    }
    
    public static ContextHolder createContextWrapper(final ServiceModule serviceModule) {
        // Reads the context directly from the component's context module instead of from a
        // provider, and checks it before wrapping it.
        final Context context = serviceModule.component.contextModule.context;
        NullChecks.checkNotNull(context);
        return new ContextHolder(context);
    }
    
    /**
     * Builds its own ChatRepository through createChatStore, so it never shares one with the
     * result of createChatRepository. Its ten arguments are positional, and several share types
     * with neighbours, so their order must match the constructor.
     */
    public static CalendarService createCalendarService(final ServiceModule serviceModule) {
        return new CalendarService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (ErrorHandler)serviceModule.component.errorHandlerProvider.get(), (SharedPrefsStorage)serviceModule.component.sharedPrefsStorageProvider.get(), (CalendarDao)serviceModule.component.calendarDaoProvider.get(), (EventDao)serviceModule.component.eventDaoProvider.get(), serviceModule.createChatStore(), (AppKey)serviceModule.component.appKeyProvider.get(), (TranslationService)serviceModule.component.translationServiceProvider.get(), serviceModule.component.sharedDependency(), (SyncCoordinator)serviceModule.component.syncCoordinatorProvider.get());
    }
    
    /**
     * The only builder here that uses the onboarding API instead of the main CoyoApiInterface.
     */
    public static OnboardService createOnboardService(final ServiceModule serviceModule) {
        return new OnboardService((OnboardApiInterface)serviceModule.component.onboardApiProvider.get(), (SharedPrefsStorage)serviceModule.component.sharedPrefsStorageProvider.get());
    }
    
    /**
     * Returns a fresh SessionStore from createPresenceService; createFeedService builds another
     * one for its own use.
     */
    public static SessionStore createSessionStore(final ServiceModule serviceModule) {
        return serviceModule.createPresenceService();
    }
    
    /**
     * Combines the main API with two newly built collaborators, a SessionStore and a
     * TaskRepository, so each call constructs three objects.
     */
    public static FeedService createFeedService(final ServiceModule serviceModule) {
        return new FeedService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), serviceModule.createPresenceService(), serviceModule.createCacheService());
    }
    
    /**
     * Returns a TargetRepository built from the image URL formatter, the contact DAO and the API,
     * in that order.
     */
    public static TargetRepository createProfileService(final ServiceModule serviceModule) {
        return new TargetRepository((ImageUrlFormatter)serviceModule.component.imageUrlFormatterProvider.get(), (ContactDao)serviceModule.component.contactDaoProvider.get(), (CoyoApiInterface)serviceModule.component.coyoApiProvider.get());
    }
    
    /**
     * Takes two Scheduler values from different providers; both have the same type, so swapping
     * them would still compile, and their positions must match the constructor.
     */
    public static StatsService createStatsService(final ServiceModule serviceModule) {
        return new StatsService((ErrorHandler)serviceModule.component.errorHandlerProvider.get(), (Scheduler)serviceModule.component.primarySchedulerProvider.get(), (Scheduler)serviceModule.component.secondarySchedulerProvider.get());
    }
    
    /**
     * Needs only the API and shared preferences storage.
     */
    public static PollService createPollService(final ServiceModule serviceModule) {
        return new PollService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (SharedPrefsStorage)serviceModule.component.sharedPrefsStorageProvider.get());
    }
    
    public static CommentService createCommentService(final ServiceModule serviceModule) {
        return new CommentService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get());
    }
    
    /**
     * The argument order is formatter, app key, dispatcher, then API, unlike most builders here,
     * which pass the API first.
     */
    public static TeamService createTeamService(final ServiceModule serviceModule) {
        return new TeamService((ImageUrlFormatter)serviceModule.component.imageUrlFormatterProvider.get(), (AppKey)serviceModule.component.appKeyProvider.get(), (TaskDispatcher)serviceModule.component.taskDispatcherProvider.get(), (CoyoApiInterface)serviceModule.component.coyoApiProvider.get());
    }
    
    /**
     * Returns a TimelineRepository and, like the calendar builder, creates its own ChatRepository
     * through createChatStore.
     */
    public static TimelineRepository createEventService(final ServiceModule serviceModule) {
        return new TimelineRepository((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (ErrorHandler)serviceModule.component.errorHandlerProvider.get(), (SharedPrefsStorage)serviceModule.component.sharedPrefsStorageProvider.get(), (TimelineCache)serviceModule.component.timelineCacheProvider.get(), serviceModule.createChatStore(), (TranslationService)serviceModule.component.translationServiceProvider.get(), serviceModule.component.sharedDependency());
    }
    
    /**
     * Uses NotificationService's three-argument constructor: formatter, app key and API.
     */
    public static NotificationService createBookmarkService(final ServiceModule serviceModule) {
        return new NotificationService((ImageUrlFormatter)serviceModule.component.imageUrlFormatterProvider.get(), (AppKey)serviceModule.component.appKeyProvider.get(), (CoyoApiInterface)serviceModule.component.coyoApiProvider.get());
    }
    
    /**
     * Android Resources come from the component's resources provider, next to the API and shared
     * preferences.
     */
    public static ResourceLoader createResourceLoader(final ServiceModule serviceModule) {
        return new ResourceLoader((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (SharedPrefsStorage)serviceModule.component.sharedPrefsStorageProvider.get(), (Resources)serviceModule.component.resourcesProvider.get());
    }
    
    /**
     * Besides the API, its only dependency is the MessageStore provider.
     */
    public static FollowService createFollowService(final ServiceModule serviceModule) {
        return new FollowService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (MessageStore)serviceModule.component.messageStoreProvider.get());
    }
    
    /**
     * Embeds a fresh GroupRepository from createDocumentRepository among seven positional
     * arguments, ending with a newly evaluated sharedDependency().
     */
    public static SearchService createSearchService(final ServiceModule serviceModule) {
        return new SearchService((CoyoApiInterface)serviceModule.component.coyoApiProvider.get(), (CoyoMemoryDatabase)serviceModule.component.memoryDatabaseProvider.get(), (SharedPrefsStorage)serviceModule.component.sharedPrefsStorageProvider.get(), serviceModule.createDocumentRepository(), (AppKey)serviceModule.component.appKeyProvider.get(), (ErrorHandler)serviceModule.component.errorHandlerProvider.get(), serviceModule.component.sharedDependency());
    }
    
    /**
     * Instance helper behind createGroupRepository and createSearchService; it reaches the
     * component through this instead of through a parameter.
     */
    public final GroupRepository createDocumentRepository() {
        return new GroupRepository((CoyoApiInterface)this.component.coyoApiProvider.get(), (DocumentCache)this.component.documentCacheProvider.get(), (ErrorHandler)this.component.errorHandlerProvider.get(), (SharedPrefsStorage)this.component.sharedPrefsStorageProvider.get(), (TranslationService)this.component.translationServiceProvider.get(), this.component.sharedDependency());
    }
    
    /**
     * Backs createTaskRepository and createFeedService; it takes both TaskDao and AccountDao, plus
     * a TaskTracker as its last argument.
     */
    public final TaskRepository createCacheService() {
        return new TaskRepository((CoyoApiInterface)this.component.coyoApiProvider.get(), (TaskDao)this.component.taskDaoProvider.get(), (AccountDao)this.component.accountDaoProvider.get(), (SharedPrefsStorage)this.component.sharedPrefsStorageProvider.get(), (ErrorHandler)this.component.errorHandlerProvider.get(), (AppKey)this.component.appKeyProvider.get(), (TaskTracker)this.component.taskTrackerProvider.get());
    }
    
    /**
     * Backs createSessionStore and createFeedService; it uses the same AccountDao provider as
     * createCacheService.
     */
    public final SessionStore createPresenceService() {
        return new SessionStore((CoyoApiInterface)this.component.coyoApiProvider.get(), (SharedPrefsStorage)this.component.sharedPrefsStorageProvider.get(), (ErrorHandler)this.component.errorHandlerProvider.get(), (SessionDao)this.component.sessionDaoProvider.get(), (AccountDao)this.component.accountDaoProvider.get(), (AppKey)this.component.appKeyProvider.get());
    }
    
    /**
     * Backs createChatRepository, createCalendarService and createEventService; each caller gets a
     * new repository built from the same four providers.
     */
    public final ChatRepository createChatStore() {
        return new ChatRepository((CoyoApiInterface)this.component.coyoApiProvider.get(), (SharedPrefsStorage)this.component.sharedPrefsStorageProvider.get(), (CoyoMemoryDatabase)this.component.memoryDatabaseProvider.get(), (ErrorHandler)this.component.errorHandlerProvider.get());
    }
}
