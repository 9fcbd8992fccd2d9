package app.module

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.preference.PreferenceManager
import android.util.Log
import appcontext.ContextHolder
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.squareup.moshi.Moshi
import concurrency.CoroutineContextProvider
import logging.CrashlyticsLogWriter
import crashproxy.CrashProxy
import imaging.ImageOptions
import inject.ModuleContract
import ioutil.IoUtils
import java.io.File
import java.util.HashMap
import logging.Logger
import app.analytics.ActiveChannel
import app.analytics.AppSessionTracker
import messaging.ImageResizer
import app.analytics.UniqueIdGenerator
import messaging.Uniqueable
import modules.AppModuleScope
import network.ErrorHandler
import network.NetworkMonitor
import app.storage.SharedPrefsStorage
import query.SqlQuery
import reporting.CrashLogger
import scheduling.Scheduler
import service.MediaPlaybackServiceStarter
import service.ServiceStarter
import session.AppSession
import storage.FileStorage
import sync.AttachmentResolver
import sync.FileUploader
import sync.MimeTypeGuesser
import sync.ModelSyncer
import timetracking.TimeTrackingRepository
import trees.LogTree

abstract class AppModule : ModuleContract {

    companion object {

        @JvmStatic
        fun AppModuleScope.activeChannel(): ActiveChannel =
            ActiveChannel().apply {
                // Filled from the current session at the moment this provider runs.
                channel = AppSession.current().active
            }

        @JvmStatic
        fun AppModuleScope.cacheDir(context: Context): String =
            context.cacheDir.path

        @JvmStatic
        fun ContextHolder.context(): Context = context

        @JvmStatic
        fun AppModuleScope.syncManager(
            serviceStarter: ServiceStarter,
            scheduler: Scheduler,
            activeChannel: ActiveChannel,
            modelSyncer: ModelSyncer,
            fileUploader: FileUploader,
            sharedPrefsStorage: SharedPrefsStorage,
            timeTrackingRepository: TimeTrackingRepository,
            uniqueable: Uniqueable,
            mediaPlaybackServiceStarter: MediaPlaybackServiceStarter,
        ): AppSessionTracker =
            AppSessionTracker(
                serviceStarter,
                scheduler,
                activeChannel,
                modelSyncer,
                fileUploader,
                sharedPrefsStorage,
                timeTrackingRepository,
                uniqueable,
                mediaPlaybackServiceStarter
            )

        @JvmStatic
        fun AppModuleScope.imageResizer(context: Context): ImageResizer =
            ImageOptions().apply {
                // Resized images are written under the cache directory, e.g. "<cacheDir>/images".
                width = 612
                height = 816
                format = Bitmap.CompressFormat.JPEG
                quality = 80
                directory = "${context.cacheDir.path}${File.separator}images"
                width = 1600
                height = 160
                quality = 75
            }.let { ImageResizer(it) }

        @JvmStatic
        fun AppModuleScope.ioUtils(): IoUtils = IoUtils()

        @JvmStatic
        fun AppModuleScope.mediaPlaybackServiceStarter(context: Context): MediaPlaybackServiceStarter =
            MediaPlaybackServiceStarter(context)

        @JvmStatic
        fun AppModuleScope.mimeTypeGuesser(): MimeTypeGuesser = MimeTypeGuesser()

        // One shared instance per application context; it is only created when the INTERNET permission is granted.
        @JvmStatic
        fun AppModuleScope.mixpanel(applicationContext: Context): sm.o_2 {
            // The shared instance map is also the lock, so lookup and creation cannot race into
            // two instances for one context.
            val instances = sm.o_2.k
            var mixpanel: sm.o_2?
            synchronized(instances) {
                // Entries are keyed by the application context, so every context of the app maps
                // to the same instance.
                val appContext = applicationContext.applicationContext
                // Filled once, on the first call, and handed to every instance created afterwards.
                if (sm.o_2.m == null) {
                    sm.o_2.m = sm.o_2.l.b(applicationContext, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
                }
                // The per-token map is created on first use and kept in the shared map.
                var contextInstances = instances["YOUR_MIXPANEL_TOKEN"] as MutableMap<Context, sm.o_2>?
                if (contextInstances == null) {
                    contextInstances = HashMap()
                    instances["YOUR_MIXPANEL_TOKEN"] = contextInstances
                }
                mixpanel = contextInstances[appContext]
                if (mixpanel == null) {
                    val packageManager = appContext.packageManager
                    val packageName = appContext.packageName
                    if (packageManager != null && packageName != null) {
                        // Without INTERNET permission only warnings are logged and no instance is
                        // stored, so a later call checks again.
                        if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
                            pi.a_2.P(
                                "MixpanelAPI.ConfigurationChecker",
                                "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                            )
                            if (pi.a_2.K(4)) {
                                Log.i(
                                    "MixpanelAPI.ConfigurationChecker",
                                    "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                                )
                            }
                        } else {
                            mixpanel = sm.o_2(appContext, sm.o_2.m)
                            sm.o_2.g(applicationContext, mixpanel)
                            contextInstances[appContext] = mixpanel
                        }
                    } else {
                        // With no packageManager or packageName, nothing is created and mixpanel
                        // stays null.
                        pi.a_2.P(
                            "MixpanelAPI.ConfigurationChecker",
                            "Can't check configuration when using a Context with null packageManager or packageName"
                        )
                    }
                }
                // Runs on every call, whether the instance was cached, newly created or missing.
                sm.o_2.c(applicationContext)
            }
            // mixpanel!! throws NullPointerException when no instance exists, for example when the
            // permission is missing.
            val config = mixpanel!!.c
            // These settings are applied after the lock is released and on every call, so a cached
            // instance gets them again each time.
            config.o = false
            config.i = sm.j_2.a(config.i, false)
            config.j = sm.j_2.a(config.j, false)
            config.k = sm.j_2.a(config.k, false)
            mixpanel.b("Accept", "application/json")
            return mixpanel
        }

        @JvmStatic
        fun AppModuleScope.fileStorage(
            context: Context,
            ioUtils: IoUtils,
            sharedPrefsStorage: SharedPrefsStorage,
            database: CoyoDatabase,
            coroutineCtx: CoroutineContextProvider,
        ): FileStorage =
            FileStorage(context, ioUtils, database, sharedPrefsStorage, coroutineCtx)

        @JvmStatic
        fun AppModuleScope.attachmentResolver(
            context: Context,
            uniqueable: Uniqueable,
            mimeTypeGuesser: MimeTypeGuesser,
        ): AttachmentResolver =
            AttachmentResolver(
                context.contentResolver,
                CoyoApplication.instance,
                uniqueable,
                mimeTypeGuesser
            )

        @JvmStatic
        fun AppModuleScope.idGenerator(): UniqueIdGenerator = UniqueIdGenerator()

        @JvmStatic
        fun AppModuleScope.networkMonitor(context: Context): ErrorHandler =
            ErrorHandler(NetworkMonitor(context))

        @JvmStatic
        fun AppModuleScope.serviceStarter(context: Context, sharePrefsStorage: SharedPrefsStorage): ServiceStarter =
            ServiceStarter(context, sharePrefsStorage)

        @JvmStatic
        fun SqlQuery.crashReporter(): CrashlyticsLogWriter {
            // A missing component fails fast with a NullPointerException instead of a null writer.
            val crashlytics = qk.h_2.c().b(xk.c_2::class.java) as xk.c_2?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            return CrashlyticsLogWriter(crashlytics)
        }

        @JvmStatic
        fun AppModuleScope.resources(context: Context): Resources = context.resources

        @JvmStatic
        fun AppModuleScope.spStorage(
            sharedPreferences: SharedPreferences,
            resources: Resources,
            moshi: Moshi,
        ): SharedPrefsStorage =
            SharedPrefsStorage(sharedPreferences, resources, moshi)

        @JvmStatic
        fun AppModuleScope.sharedPreferences(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

        @JvmStatic
        fun SqlQuery.crashLogger(crashProxy: CrashProxy): CrashLogger = CrashLogger(crashProxy)

        @JvmStatic
        fun SqlQuery.logger(tree: LogTree): Logger = Logger(tree)
    }
}
