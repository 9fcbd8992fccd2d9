package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * The files shared in chat channels.
 */
class AttachmentRepository(private val api: CoyoApiInterface) {

    /**
     * The files of the channel as the server lists them; an empty list when the server answers
     * with an error.
     */
    fun loadMedia(channelId: String): LiveData<List<Attachment>> = liveData {
        val response = api.getChannelAttachments(channelId)
        emit(if (response.isSuccessful) response.body().orEmpty() else emptyList())
    }
}
