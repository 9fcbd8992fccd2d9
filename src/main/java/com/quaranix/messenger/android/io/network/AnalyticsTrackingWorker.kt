/*
 * A WorkManager coroutine worker that, only when the network is available and the user is logged
 * in, reads pending time-tracking records, turns each into a request with formatted timestamps,
 * sends them as one batch, and then flushes time events and events on the analytics listener. A
 * failed precondition or any exception thrown along the way ends the run with Result.failure.
 */
package com.quaranix.messenger.android.io.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quaranix.messenger.android.io.model.send.TimeTrackingPayloadRequest
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import connectivity.isNetworkAvailable
import logging.AppLogger
import repository.BookmarkClickListener
import timetracking.TimeTrackingRepository
import app.storage.SharedPrefsStorage
import timeformat.formatTimestamp

class AnalyticsTrackingWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val timeTrackingRepository: TimeTrackingRepository,
    private val analyticsEventRepository: BookmarkClickListener
) : CoroutineWorker(context, workerParameters) {

    /**
     * Being offline or logged out returns failure, not retry, so WorkManager does not reschedule
     * this run with backoff.
     */
    override suspend fun doWork(): Result {
        return try {
            if (!context.isNetworkAvailable() || !sharedPrefsStorage.isLoggedIn()) {
                Result.failure()
            } else {
                // Tracking records go out before both flushes, so if sending throws, neither flush
                // runs and the catch below returns failure.
                fetchAndSendAnalyticsTrackingData()
                analyticsEventRepository.flushTimeEvents()
                analyticsEventRepository.flushEvents()
                Result.success()
            }
        } catch (e: Exception) {
            // Only the exception's localized message is logged, and only at debug level.
            AppLogger.debug("AnalyticsTrackingWorker%s ", e.localizedMessage)
            Result.failure()
        }
    }

    private suspend fun fetchAndSendAnalyticsTrackingData() {
        val trackingEntityList = timeTrackingRepository.getPendingTracking()
        // An empty pending list skips the network call entirely, but the flushes still run.
        if (trackingEntityList.isNotEmpty()) {
            AppLogger.info("AnalyticsTrackingWorker: TrackingFromDB $trackingEntityList")
            val trackingList = trackingEntityList.map {
                // The request timestamp reuses the record's end time, so timestamp and endTime
                // carry the same formatted string.
                val createdTimeStamp = formatTimestamp(timestamp = it.end)
                val payload = TimeTrackingPayloadRequest(
                    startTime = formatTimestamp(timestamp = it.start),
                    endTime = formatTimestamp(timestamp = it.end),
                    app = "mobile-app-android"
                )
                TimeTrackingRequest(timestamp = createdTimeStamp, payload = payload)
            }
            // All converted records are sent in a single call.
            timeTrackingRepository.sendTracking(trackingList)
        }
    }
}
