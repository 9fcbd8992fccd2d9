/*
 * Application base that owns the generated dependency component and, on the first onCreate, copies
 * singletons from it into the fields of the CoyoApplication subclass before the platform's own
 * onCreate runs. The component manager is built with this instance when the object is constructed,
 * and generatedComponent() hands its component out. Injection casts the runtime instance to
 * CoyoApplication and the component to ApplicationComponent and AppComponent, so a different
 * subclass or component type fails with ClassCastException. It also pairs five worker class names
 * with their providers, checks each pair, and builds the worker factory from them.
 */
package app.di;

import app.analytics.AppSessionTracker;
import app.channel.ChannelMessageScope;
import app.channel.ChannelRepository;
import app.common.LoadTimelineCoroutine;
import app.component.GeneratedComponentOwner;
import app.component.manager.ComponentManager;
import app.data.FeedScheduler;
import app.init.AppInitializer;
import app.inject.DependencyProvider;
import app.messaging.FeatureRepository;
import app.messaging.MessageNotifier;
import app.messaging.MessagingManager;
import app.messaging.SyncScope;
import app.search.filter.ArgumentChecks;
import app.storage.SharedPrefsStorage;
import app.work.AppWorkerFactory;

import android.app.Application;

import com.quaranix.messenger.android.CoyoApplication;

public abstract class BaseCoyoApplication extends Application implements GeneratedComponentOwner
{
    /**
     * Guards injection, so a repeated onCreate does not fetch dependencies again; nothing in this
     * class resets it.
     */
    public boolean initialized = false;
    /**
     * Constructed with this application as the object is created; onCreate reads the component
     * from it.
     */
    public final ComponentManager component = new ComponentManager(new LiveDataObserver0(this, 0));
    
    @Override
    public final Object generatedComponent() {
        // Delegates to the manager; onCreate casts this same result to ApplicationComponent and
        // then to AppComponent.
        return this.component.generatedComponent();
    }
    
    @Override
    public void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            // Alternating worker class names and their factory providers.
            final Object[] entries = new Object[10];
            entries[0] = "com.quaranix.messenger.android.io.network.AnalyticsTrackingWorker";
            final ApplicationComponent applicationComponent = (ApplicationComponent)this.component.generatedComponent();
            final CoyoApplication application = (CoyoApplication)this;
            final AppComponent appComponent = (AppComponent)applicationComponent;
            application.appInitializer = (AppInitializer)appComponent.appInitializerProvider.get();
            application.appSessionTracker = (AppSessionTracker)appComponent.appSessionTrackerProvider.get();
            application.sharedPrefsStorage = (SharedPrefsStorage)appComponent.sharedPrefsStorageProvider.get();
            application.channelMessageScope = (ChannelMessageScope)appComponent.channelMessageScopeProvider.get();
            application.channelRepository = (ChannelRepository)appComponent.channelRepositoryProvider.get();
            application.messagingManager = (MessagingManager)appComponent.messagingManagerProvider.get();
            application.syncScope = (SyncScope)appComponent.syncScopeProvider.get();
            application.feedScheduler = (FeedScheduler)appComponent.feedSchedulerProvider.get();
            // The return value is discarded.
            appComponent.sharedDependency();
            application.featureRepository = (FeatureRepository)appComponent.featureRepositoryProvider.get();
            application.messageNotifier = (MessageNotifier)appComponent.messageNotifierProvider.get();
            // Each assignment stores the provider in its odd slot and keeps a typed local for the
            // checks below.
            final DependencyProvider analyticsProvider = (DependencyProvider)(entries[1] = appComponent.analyticsTrackingWorkerProvider);
            entries[2] = "com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker";
            final DependencyProvider feedbackProvider = (DependencyProvider)(entries[3] = appComponent.feedbackReminderWorkerProvider);
            entries[4] = "com.quaranix.messenger.android.io.network.FileTransferWorker";
            final DependencyProvider fileTransferProvider = (DependencyProvider)(entries[5] = appComponent.fileTransferWorkerProvider);
            entries[6] = "com.quaranix.messenger.android.io.network.SessionCheckWorker";
            final DependencyProvider sessionCheckProvider = (DependencyProvider)(entries[7] = appComponent.sessionCheckWorkerProvider);
            entries[8] = "com.quaranix.messenger.android.io.workmanager.StorageCleanupWorker";
            final DependencyProvider storageCleanupProvider = (DependencyProvider)(entries[9] = appComponent.storageCleanupWorkerProvider);
            // Each name and provider pair is checked before the map is built; the class-name
            // literals appear twice, so renaming a worker means editing both places.
            ArgumentChecks.checkEntry("com.quaranix.messenger.android.io.network.AnalyticsTrackingWorker", analyticsProvider);
            ArgumentChecks.checkEntry("com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker", feedbackProvider);
            ArgumentChecks.checkEntry("com.quaranix.messenger.android.io.network.FileTransferWorker", fileTransferProvider);
            ArgumentChecks.checkEntry("com.quaranix.messenger.android.io.network.SessionCheckWorker", sessionCheckProvider);
            ArgumentChecks.checkEntry("com.quaranix.messenger.android.io.workmanager.StorageCleanupWorker", storageCleanupProvider);
            // 5 is the number of pairs in entries and must match the filled slots (10 / 2)
            // whenever a worker is added or removed.
            final LoadTimelineCoroutine workerProviders = LoadTimelineCoroutine.create(5, entries, null);
            application.workerFactory = new AppWorkerFactory(workerProviders);
        }
        // Runs on every call, after injection on the first one, so the subclass fields are already
        // set when the superclass code runs.
        super.onCreate();
    }
}
