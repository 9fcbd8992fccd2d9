package com.quaranix.messenger.android.io.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.storage.SharedPrefsStorage

/**
 * Ends a stored login that has lost its credentials: a session flagged as logged in with neither an
 * access nor a refresh token nor a session cookie (web context) is cleared.
 */
class SessionCheckWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val sharedPrefsStorage: SharedPrefsStorage
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        if (sharedPrefsStorage.isLoggedIn() && sharedPrefsStorage.getAccessToken().isEmpty() &&
            sharedPrefsStorage.getRefreshToken().isEmpty() && sharedPrefsStorage.getCookies().isEmpty()) {
            sharedPrefsStorage.clearSession()
        }
        return Result.success()
    }
}
