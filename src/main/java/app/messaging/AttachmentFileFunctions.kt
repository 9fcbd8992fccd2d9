package app.messaging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.io.File

/**
 * switchMap steps of AttachmentFileManager for a stored attachment: kind 0 gives whether its file
 * is on the device (DownloadedStatus or IdleStatus); kind 1 gives the attachment itself, for
 * AttachmentStateMapper.
 */
class AttachmentFileFunctions(private val manager: AttachmentFileManager, private val kind: Int) : (Any?) -> LiveData<Any?> {
    override fun invoke(value: Any?): LiveData<Any?> {
        val attachment = value as Attachment
        return when (kind) {
            0 -> MutableLiveData<Any?>(if (File(manager.getLocalFilePath(attachment)).exists()) DownloadedStatus else IdleStatus)
            else -> MutableLiveData<Any?>(attachment)
        }
    }
}

/**
 * An attachment's upload state from what is stored of it: one the server has not given a file id
 * yet is still being sent (LoadingStatus); one with a file id is idle.
 */
class AttachmentStateMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = if ((value as Attachment).fileId == null) LoadingStatus() else IdleStatus
}
