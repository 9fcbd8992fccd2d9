/*
 * Supplies the app's dependency providers as static companion functions, each an extension on a
 * scope receiver that builds one collaborator from its parameters. Context comes from
 * ContextHolder, and sharedPreferences feeds spStorage, whose SharedPrefsStorage then feeds
 * serviceStarter, fileStorage and syncManager, so whatever wires these must create them in that
 * order. Most providers construct a new object on each call, while mixpanel fetches the library's
 * shared instance and crashReporter wraps the Crashlytics singleton.
 */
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
import util.CoroutineContextProvider
import logging.CrashlyticsLogWriter
import app.crash.CrashProxy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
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
import app.analytics.Uniqueable
import modules.AppModuleScope
import network.ErrorHandler
import network.NetworkMonitor
import app.storage.SharedPrefsStorage
import query.SqlQuery
import reporting.CrashLogger
import io.reactivex.Scheduler
import service.MediaPlaybackServiceStarter
import service.ServiceStarter
import app.model.AppSession
import storage.FileStorage
import sync.AttachmentResolver
import app.messaging.MessageStore
import mimetype.MimeTypeGuesser
import sync.ModelSyncer
import timetracking.TimeTrackingRepository
import trees.LogTree

abstract class AppModule : ModuleContract {

    companion object {

        @JvmStatic
        fun AppModuleScope.activeChannel(): ActiveChannel =
            ActiveChannel().apply {
                // Reads the session's active value once, when this provider runs, so the returned
                // ActiveChannel starts with whatever session is current at that moment.
                channel = AppSession.current().active
            }

        @JvmStatic
        fun AppModuleScope.cacheDir(context: Context): String =
            context.cacheDir.path

        @JvmStatic
        fun ContextHolder.context(): Context = context

        /**
         * Arguments are passed by position, so their order here must match the AppSessionTracker
         * constructor; the MessageStore arrives under the name fileUploader.
         */
        @JvmStatic
        fun AppModuleScope.syncManager(
            serviceStarter: ServiceStarter,
            scheduler: Scheduler,
            activeChannel: ActiveChannel,
            modelSyncer: ModelSyncer,
            fileUploader: MessageStore,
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
                width = 612
                height = 816
                format = Bitmap.CompressFormat.JPEG
                quality = 80
                // Resized images go in an images folder under the context's cache directory, built
                // with the platform separator.
                directory = "${context.cacheDir.path}${File.separator}images"
                // These later assignments replace the 612x816 size and quality 80 set above, so
                // the resizer gets 1600x1600 JPEG at quality 75.
                width = 1600
                height = 1600
                quality = 75
            }.let { ImageResizer(it) }

        @JvmStatic
        fun AppModuleScope.ioUtils(): IoUtils = IoUtils()

        @JvmStatic
        fun AppModuleScope.mediaPlaybackServiceStarter(context: Context): MediaPlaybackServiceStarter =
            MediaPlaybackServiceStarter(context)

        @JvmStatic
        fun AppModuleScope.mimeTypeGuesser(): MimeTypeGuesser = MimeTypeGuesser()

        // One shared instance per application context.
        @JvmStatic
        fun AppModuleScope.mixpanel(applicationContext: Context): MixpanelAPI =
            MixpanelAPI.getInstance(applicationContext, "YOUR_MIXPANEL_TOKEN")

        /**
         * The constructor takes database before sharedPrefsStorage, the reverse of this function's
         * parameter order.
         */
        @JvmStatic
        fun AppModuleScope.fileStorage(
            context: Context,
            ioUtils: IoUtils,
            sharedPrefsStorage: SharedPrefsStorage,
            database: CoyoDatabase,
            coroutineCtx: CoroutineContextProvider,
        ): FileStorage =
            FileStorage(context, ioUtils, database, sharedPrefsStorage, coroutineCtx)

        /**
         * The content resolver comes from the injected context, but the application object is read
         * from CoyoApplication.instance, so that instance must already be set when this provider
         * runs.
         */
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

        /**
         * Returns an ErrorHandler around a new NetworkMonitor, not the monitor itself.
         */
        @JvmStatic
        fun AppModuleScope.networkMonitor(context: Context): ErrorHandler =
            ErrorHandler(NetworkMonitor(context))

        @JvmStatic
        fun AppModuleScope.serviceStarter(context: Context, sharePrefsStorage: SharedPrefsStorage): ServiceStarter =
            ServiceStarter(context, sharePrefsStorage)

        @JvmStatic
        fun SqlQuery.crashReporter(preferences: SharedPreferences): CrashlyticsLogWriter {
            // The nullable cast lets a missing Crashlytics instance fail here with a clear message
            // rather than at first use.
            val crashlytics = FirebaseCrashlytics.getInstance() as FirebaseCrashlytics?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            return CrashlyticsLogWriter(crashlytics) {
                // The lambda rereads both flags each time it is invoked, so preference changes
                // apply without rebuilding the writer. Both default to true, so reporting stays on
                // unless one is stored as false; for example true and false gives false.
                preferences.getBoolean("mobile_crash_report_active", true) &&
                    preferences.getBoolean("firebase_crashlytics_enabled_by_user", true)
            }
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

        /**
         * Uses the context's default preferences file, the same instance spStorage wraps.
         */
        @JvmStatic
        fun AppModuleScope.sharedPreferences(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

        /**
         * Unlike most providers here, this one and logger are extensions on SqlQuery rather than
         * AppModuleScope.
         */
        @JvmStatic
        fun SqlQuery.crashLogger(crashProxy: CrashProxy): CrashLogger = CrashLogger(crashProxy)

        @JvmStatic
        fun SqlQuery.logger(tree: LogTree): Logger = Logger(tree)
    }
}
