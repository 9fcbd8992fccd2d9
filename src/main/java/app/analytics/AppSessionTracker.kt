package app.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.channel.ChannelActivity
import app.di.ItemHolder
import app.di.TimelineDetailsState
import app.messaging.AttachmentKind
import app.messaging.MessageStore
import app.model.AppSession
import app.storage.SharedPrefsStorage
import app.tracking.TimeTrackingRepository
import app.util.acquireQuery
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import com.quaranix.messenger.android.io.network.WebSocketService
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class AppSessionTracker(
    val serviceStarter: TimelineDetailsState,
    val scheduler: zo.o_2,
    val activeChannel: ActiveChannel,
    val modelSyncer: AttachmentKind,
    val fileUploader: MessageStore,
    val sharedPrefsStorage: SharedPrefsStorage,
    val timeTrackingRepository: TimeTrackingRepository,
    val uniqueable: Uniqueable,
    val mediaPlaybackServiceStarter: ItemHolder
) : BaseActivityCallbacks() {

    var subscription: bp.c_2 = fp.d_2.INSTANCE
    /**
     * This holds whether the last stopped activity was changing configuration. Start and stop read
     * it to tell recreation apart from leaving the app.
     */
    var changingConfigurations = false

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        if (activity is ChannelActivity) {
            // While paused, the active channel is taken from the current session. On resume it is
            // taken from the activity again.
            activeChannel.channelId = AppSession.current().channelId
        }
        // The unbind is only scheduled when no session is active. The handle is kept so a resume
        // can dispose it before it fires.
        if (!isSessionActive) {
            // Schedules the timeout action to run three seconds from now.
            val unit = TimeUnit.SECONDS
            Objects.requireNonNull(unit, "unit is null")
            val timerScheduler = scheduler
            Objects.requireNonNull(timerScheduler, "scheduler is null")
            val observer = ip.f_2({ serviceStarter.unbind() }, xx.c_2.a::m)
            try {
                val timer = jp.k_2(observer, 0)
                observer.onSubscribe(timer)
                timer.a(timerScheduler.b(timer, 3L, unit))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                // Other failures leave here wrapped in a NullPointerException.
                oi.c_2.a0(e)
                zi.q4_2.S(e)
                val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
                wrapped.initCause(e)
                throw wrapped
            }
            // Stored so onActivityResumed can cancel the pending unbind.
            subscription = observer
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (subscription.b() && sharedPrefsStorage.isLoggedIn) {
            // Pending models are flushed before the sync is launched.
            modelSyncer.flush()
            modelSyncer.launch { modelSyncer.syncModels() }
        }
        if (activity is ChannelActivity) {
            activeChannel.channelId = activity.channelId
        }
        if (isSessionActive && !subscription.b()) {
            subscription.dispose()
        }
        // The socket service is bound on every resume while logged in. isBound records whether
        // bindService succeeded.
        if (serviceStarter.sharedPrefsStorage.isLoggedIn) {
            val context = serviceStarter.context
            serviceStarter.isBound = context.bindService(
                Intent(context, WebSocketService::class.java),
                serviceStarter,
                Context.BIND_AUTO_CREATE
            )
        }
        // The actor is created only once. Its capacity of Int.MAX_VALUE makes the mailbox
        // unbounded, so queuing an upload never suspends.
        if (fileUploader.uploadActor == null) {
            fileUploader.uploadActor = fileUploader.actor(capacity = Int.MAX_VALUE) {
                fileUploader.consumeUploads(channel)
            }
        }
        // The pending-upload watch is set up only once. Each result goes to enqueue, and errors go
        // to errorHandler.
        if (fileUploader.pendingUploadsSubscription == null) {
            // Watches the file_upload table for uploads that have not finished yet.
            val dao = fileUploader.repository.dao
            val query = acquireQuery(0, "SELECT * FROM file_upload WHERE uploaded IS NULL AND uploadState != 'UPLOADED'")
            val tables = arrayOf("file_upload")
            val callable = Callable { dao.readPendingUploads(query) }
            val pendingUploads = e9.p0_2.a(dao.database, tables, callable).j(fileUploader.scheduler)
            val noOp = gp.f_2.d
            val withUploads = np.n_2(pendingUploads, { uploads -> fileUploader.enqueue(uploads) }, noOp)
            val errorHandler = fileUploader.errorHandler
            val handled: zo.h_2 = np.n_2(withUploads, noOp, { error -> errorHandler.handle(error) })
            val observer = ip.i_2(noOp, { })
            handled.a(observer)
            fileUploader.pendingUploadsSubscription = observer
        }
        val playbackContext = mediaPlaybackServiceStarter.context
        // The playback service is bound on every resume, with no login check.
        playbackContext.bindService(
            Intent(playbackContext, MediaPlaybackService::class.java),
            mediaPlaybackServiceStarter,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // Without an analytics license, no session id or start time is recorded.
        if (!sharedPrefsStorage.isAnalyticsLicenseAvailable()) {
            return
        }
        // Exactly one started activity more than stopped ones: the app has just come to the foreground.
        if (startedCount.get() - stoppedCount.get() == 1 && !changingConfigurations) {
            // A fresh session id is stored for each foreground entry.
            val uuid = uniqueable.generate()
            sharedPrefsStorage.preferenceStore.d(
                "KEY_COYO_ANALYTICS_SESSION_ID",
                ""
            ).u(uuid)
            // The time is taken here, so the stored start is the event time, not the time the
            // coroutine runs.
            val currentTimeMillis = System.currentTimeMillis()
            timeTrackingRepository.launch { timeTrackingRepository.saveSessionStart(currentTimeMillis) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (!sharedPrefsStorage.isAnalyticsLicenseAvailable()) {
            return
        }
        // This check uses the flag from the previous stop. The flag is then updated with this
        // activity's value, which the next onActivityStarted reads.
        val isSessionEnd = startedCount.get() - stoppedCount.get() == 0 && !changingConfigurations
        changingConfigurations = activity.isChangingConfigurations
        if (isSessionEnd) {
            sharedPrefsStorage.preferenceStore.d(
                "KEY_COYO_ANALYTICS_SESSION_ID",
                ""
            ).u("")
            // As at session start, the end time is captured before launching.
            val currentTimeMillis = System.currentTimeMillis()
            timeTrackingRepository.launch { timeTrackingRepository.saveSessionEnd(currentTimeMillis) }
        }
    }
}
