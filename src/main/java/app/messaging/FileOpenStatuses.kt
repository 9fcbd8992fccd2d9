package app.messaging

import androidx.work.WorkInfo

/** The file is downloaded and opens now. */
object StartFileOpen : FileTransferStatus()

/** The download waits to run. */
object FileOpenWaiting : FileTransferStatus()

/** The download failed or was cancelled. */
object DownloadError : FileTransferStatus()

/** Nothing new about the download. */
object NoStatusUpdate : FileTransferStatus()

/** How far the download got, in percent. */
class ProgressStatus(val percent: Int) : FileTransferStatus() {
    val progress: Int get() = percent
}

/** Which status a download's work state gives (by the state's ordinal; 0 where none). */
object WorkStateMapping {
    val branches = IntArray(WorkInfo.State.entries.size).apply {
        this[WorkInfo.State.SUCCEEDED.ordinal] = 1
        this[WorkInfo.State.RUNNING.ordinal] = 2
        this[WorkInfo.State.FAILED.ordinal] = 3
        this[WorkInfo.State.ENQUEUED.ordinal] = 4
        this[WorkInfo.State.CANCELLED.ordinal] = 5
    }
}
