/*
 * Turns a file transfer's WorkManager state into a FileTransferStatus; invoke, the function form,
 * only calls statusOf.
 */
package workinfo

import androidx.work.WorkInfo
import app.messaging.DownloadedStatus
import app.messaging.FileTransferStatus
import app.messaging.IdleStatus
import app.messaging.LoadingStatus
import transfer.CancelledStatus
import transfer.FailedStatus

/**
 * Maps a file transfer's WorkInfo to its FileTransferStatus (kind 29: FileTransferWorker runs).
 */
class WorkInfoFunctions(private val kind: Int) : (WorkInfo?) -> Any? {
    override fun invoke(info: WorkInfo?): Any? = statusOf(info)

    companion object {
        // Null gives IdleStatus; listing null and every State makes the when exhaustive without
        // else.
        fun statusOf(info: WorkInfo?): FileTransferStatus = when (info?.state) {
            null -> IdleStatus
            // Blocked work counts as loading too; each call makes a new LoadingStatus.
            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> LoadingStatus()
            WorkInfo.State.SUCCEEDED -> DownloadedStatus
            WorkInfo.State.FAILED -> FailedStatus.RETRYABLE
            WorkInfo.State.CANCELLED -> CancelledStatus
        }
    }
}
