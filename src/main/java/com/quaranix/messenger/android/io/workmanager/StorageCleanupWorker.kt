/*
 * Runs as a WorkManager job that deletes old plain files under the cache folder; folders
 * themselves stay, and the job reports success whatever delete returns.
 */
package com.quaranix.messenger.android.io.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Deletes files in the app's cache folder that were last changed more than MAX_AGE_DAYS ago.
 */
class StorageCleanupWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Cutoff in epoch milliseconds, seven days before now, so a file last changed eight days
        // ago is deleted.
        val oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(MAX_AGE_DAYS)
        context.cacheDir.walkBottomUp()
            .filter { it != context.cacheDir && it.isFile && it.lastModified() < oldest }
            .forEach(File::delete)
        return Result.success()
    }

    companion object {
        const val MAX_AGE_DAYS = 7L
    }
}
