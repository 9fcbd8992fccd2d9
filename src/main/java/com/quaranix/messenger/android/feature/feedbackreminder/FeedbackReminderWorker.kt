package com.quaranix.messenger.android.feature.feedbackreminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quaranix.JoDi.engage.android.R
import app.storage.SharedPrefsStorage
import java.util.concurrent.TimeUnit

/**
 * Reminds a signed-in user to give feedback with a notification, once per period of the chosen
 * frequency (key_feedback_reminder_frequency: weekly, every two weeks, monthly or never).
 */
class FeedbackReminderWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val sharedPrefsStorage: SharedPrefsStorage
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        if (!sharedPrefsStorage.isLoggedIn()) {
            return Result.success()
        }
        val frequency = sharedPrefsStorage.preferences.getInteger(KEY_FREQUENCY, 2).get()
        val intervalDays = INTERVAL_DAYS.getOrNull(frequency) ?: return Result.success()
        val last = sharedPrefsStorage.preferences.getLong(KEY_LAST_REMINDER, 0L)
        val now = System.currentTimeMillis()
        // The first run starts the period; the reminder comes once a whole period has passed.
        if (last.get() == 0L || now - last.get() < TimeUnit.DAYS.toMillis(intervalDays)) {
            if (last.get() == 0L) last.set(now)
            return Result.success()
        }
        last.set(now)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.feedback_cards_reminder), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.feedback_cards_reminder))
            .setAutoCancel(true)
            .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "feedback_reminder"
        const val NOTIFICATION_ID = 4711
        const val KEY_FREQUENCY = "key_feedback_reminder_frequency"
        const val KEY_LAST_REMINDER = "key_feedback_reminder_last"

        /** The period of each of FeedbackOptionsProvider's options, in days; "never" has none. */
        private val INTERVAL_DAYS = listOf(7L, 14L, 30L)
    }
}
