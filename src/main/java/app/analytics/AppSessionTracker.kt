/*
 * Uses activity lifecycle callbacks to tie app-wide background work to whether the app is in the
 * foreground. Pausing with no active session schedules a three-second timer that unbinds through
 * serviceStarter. Resuming cancels that timer, resyncs models when no timer is pending, and binds
 * the WebSocket and media playback services. It also creates the upload actor and the
 * pending-upload watcher once. Started and stopped counts, together with changingConfigurations,
 * mark analytics session start and end, kept as a session id in preferences and as timestamps in
 * TimeTrackingRepository.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.channel.ChannelActivity
import service.MediaPlaybackServiceStarter
import service.ServiceStarter
import sync.ModelSyncer
import app.messaging.MessageStore
import app.model.AppSession
import app.storage.SharedPrefsStorage
import timetracking.TimeTrackingRepository
import androidx.room.RoomSQLiteQuery
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.quaranix.messenger.android.io.network.AnalyticsTrackingWorker
import androidx.room.RxRoom
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import com.quaranix.messenger.android.io.network.WebSocketService
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class AppSessionTracker(
    val serviceStarter: ServiceStarter,
    val scheduler: Scheduler,
    val activeChannel: ActiveChannel,
    val modelSyncer: ModelSyncer,
    val fileUploader: MessageStore,
    val sharedPrefsStorage: SharedPrefsStorage,
    val timeTrackingRepository: TimeTrackingRepository,
    val uniqueable: Uniqueable,
    val mediaPlaybackServiceStarter: MediaPlaybackServiceStarter
) : BaseActivityCallbacks() {

    /**
     * Starts as the already disposed EmptyDisposable, so the first onActivityResumed sees no
     * pending timer and syncs models for a logged-in user.
     */
    var subscription: Disposable = EmptyDisposable.INSTANCE
    /**
     * Set on each stop from activity.isChangingConfigurations and read on the next start, so a
     * rotation neither ends nor starts an analytics session.
     */
    var changingConfigurations = false

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // Remembers the channel from the current AppSession when a channel screen leaves the
        // foreground.
        if (activity is ChannelActivity) {
            activeChannel.channelId = AppSession.current().channelId
        }
        if (!isSessionActive) {
            // Schedules the timeout action to run three seconds from now.
            val unit = TimeUnit.SECONDS
            Objects.requireNonNull(unit, "unit is null")
            val timerScheduler = scheduler
            Objects.requireNonNull(timerScheduler, "scheduler is null")
            // On completion the observer unbinds through serviceStarter; a timer error is only
            // logged with Timber, and unbind is not called.
            val observer = CallbackCompletableObserver(Consumer { e -> Timber.e(e) }, { serviceStarter.unbind() })
            try {
                // Synchronous subscribe failures are split: a NullPointerException passes through
                // unchanged, and anything else is first reported to RxJavaPlugins.
                Completable.timer(3L, unit, timerScheduler).subscribe(observer)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                // Other failures leave here wrapped in a NullPointerException.
                Exceptions.throwIfFatal(e)
                RxJavaPlugins.onError(e)
                val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
                wrapped.initCause(e)
                throw wrapped
            }
            // Stored so that onActivityResumed can cancel the timer before it fires.
            subscription = observer
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // isDisposed is true whenever no timer is pending: initially, after the timer fired, or
        // after a resume cancelled it. In each of those cases a logged-in user's models are
        // flushed and resynced.
        if (subscription.isDisposed && sharedPrefsStorage.isLoggedIn()) {
            modelSyncer.flush()
            modelSyncer.launch { modelSyncer.syncModels() }
        }
        if (activity is ChannelActivity) {
            activeChannel.channelId = activity.channelId
        }
        // A resume inside the three-second window cancels the unbind, so quick switches between
        // activities keep the service bound.
        if (isSessionActive && !subscription.isDisposed) {
            subscription.dispose()
        }
        if (serviceStarter.sharedPrefsStorage.isLoggedIn()) {
            val context = serviceStarter.context
            // isBound holds bindService's result and is rewritten on every resume while the user
            // is logged in.
            serviceStarter.isBound = context.bindService(
                Intent(context, WebSocketService::class.java),
                serviceStarter,
                Context.BIND_AUTO_CREATE
            )
        }
        // Created once and reused across resumes; with capacity Int.MAX_VALUE, sends into the
        // actor never suspend.
        if (fileUploader.uploadActor == null) {
            fileUploader.uploadActor = fileUploader.actor(capacity = Int.MAX_VALUE) {
                fileUploader.consumeUploads(channel)
            }
        }
        if (fileUploader.pendingUploadsSubscription == null) {
            // Watches the file_upload table for uploads that have not finished yet.
            val dao = fileUploader.repository.dao
            // Zero bind arguments because the query has no placeholders. A row counts as pending
            // while uploaded is NULL and uploadState is not UPLOADED.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM file_upload WHERE uploaded IS NULL AND uploadState != 'UPLOADED'", 0)
            val tables = arrayOf("file_upload")
            val callable = Callable { dao.readPendingUploads(query) }
            // Room re-runs the query whenever file_upload changes, on fileUploader.scheduler, and
            // each result list is handed to enqueue.
            val pendingUploads = RxRoom.createFlowable(dao.database, tables, callable).subscribeOn(fileUploader.scheduler)
            val noOp = Functions.emptyConsumer<Any?>()
            val withUploads = pendingUploads.doOnNext { uploads -> fileUploader.enqueue(uploads) }
            val errorHandler = fileUploader.errorHandler
            val handled = withUploads.doOnError { error -> errorHandler.handle(error) }
            // Errors reach errorHandler through doOnError. The empty onError callback stops them
            // from being raised again as unhandled errors.
            val observer = handled.subscribe(noOp, { })
            fileUploader.pendingUploadsSubscription = observer
        }
        val playbackContext = mediaPlaybackServiceStarter.context
        // Unlike the WebSocket binding, this runs on every resume regardless of login, and its
        // result is not stored.
        playbackContext.bindService(
            Intent(playbackContext, MediaPlaybackService::class.java),
            mediaPlaybackServiceStarter,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // Without an analytics license no session start or end is recorded, and onActivityStopped
        // leaves changingConfigurations unchanged.
        if (!sharedPrefsStorage.isAnalyticsLicenseAvailable()) {
            return
        }
        // Exactly one started activity more than stopped ones: the app has just come to the foreground.
        if (startedCount.get() - stoppedCount.get() == 1 && !changingConfigurations) {
            // A fresh id for each foreground session, stored under KEY_COYO_ANALYTICS_SESSION_ID.
            val uuid = uniqueable.generate()
            sharedPrefsStorage.preferenceStore.getString(
                "KEY_COYO_ANALYTICS_SESSION_ID",
                ""
            ).set(uuid)
            // The timestamp is taken before launching, so the recorded start does not depend on
            // when the coroutine runs.
            val currentTimeMillis = System.currentTimeMillis()
            timeTrackingRepository.launch { timeTrackingRepository.saveSessionStart(currentTimeMillis) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (!sharedPrefsStorage.isAnalyticsLicenseAvailable()) {
            return
        }
        // A stop for a configuration change ends no session; the flag is kept for the next onActivityStarted.
        changingConfigurations = activity.isChangingConfigurations
        // For example, 2 started and 2 stopped gives 0 and ends the session unless this stop is a
        // rotation, while 2 started and 1 stopped gives 1 and the session continues.
        val isSessionEnd = startedCount.get() - stoppedCount.get() == 0 && !changingConfigurations
        if (isSessionEnd) {
            // The empty string marks that no session is open.
            sharedPrefsStorage.preferenceStore.getString(
                "KEY_COYO_ANALYTICS_SESSION_ID",
                ""
            ).set("")
            val currentTimeMillis = System.currentTimeMillis()
            val workManager = WorkManager.getInstance(activity.applicationContext)
            timeTrackingRepository.launch {
                // The work is enqueued only after saveSessionEnd returns in this coroutine. KEEP
                // leaves an unfinished analytics_tracking job in place instead of queueing a
                // second one.
                timeTrackingRepository.saveSessionEnd(currentTimeMillis)
                // The closed session is sent, with the queued events, by AnalyticsTrackingWorker.
                workManager.enqueueUniqueWork("analytics_tracking", ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.from(AnalyticsTrackingWorker::class.java))
            }
        }
    }
}
