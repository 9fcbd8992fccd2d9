package repository

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/**
 * Reports what the user has read and liked of a kind of content.
 */
class ReadReceiptService(private val api: CoyoApiInterface) {

    /** Likes the target as senderId (liked true) or takes the like back; gives the new like state. */
    suspend fun toggleLike(targetType: TargetTypeEnum, targetId: String, senderId: String, liked: Boolean): Resource<LikeCountResponse> =
        apiCall {
            if (liked) api.like(targetType.value, targetId, senderId)
            else api.unlike(targetType.value, targetId, senderId, null)
        }

    /** Likes the target as senderId; a refused like throws. */
    suspend fun like(targetType: TargetTypeEnum, targetId: String, senderId: String) {
        api.like(targetType.value, targetId, senderId).let { if (!it.isSuccessful) throw retrofit2.HttpException(it) }
    }

    suspend fun unlike(targetType: TargetTypeEnum, targetId: String, senderId: String) {
        api.unlike(targetType.value, targetId, senderId, null).let { if (!it.isSuccessful) throw retrofit2.HttpException(it) }
    }
}
