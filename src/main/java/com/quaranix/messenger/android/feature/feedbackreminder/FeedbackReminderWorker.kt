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

/**
 * Reminds a signed-in user to give feedback with one notification per run.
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
    }
}
