package repository

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import datasource.NewsRepository
import model.BlogArticle

/**
 * Likes and reactions on content.
 */
class LikesRepository(private val api: CoyoApiInterface, private val newsRepository: NewsRepository) {

    /**
     * Likes the target as senderId (liked true) or takes the like back; the article item then
     * shows the new like count.
     */
    suspend fun toggleLike(
        item: BlogArticle,
        likeId: String?,
        targetType: TargetTypeEnum,
        targetId: String,
        senderId: String,
        liked: Boolean,
    ): Resource<LikeCountResponse> {
        val result = apiCall(item.likes) {
            if (liked) api.like(targetType.value, targetId, senderId)
            else api.unlike(targetType.value, targetId, senderId, likeId)
        }
        if (result is Resource.Success) newsRepository.update(item.copy(likes = result.data))
        return result
    }

    /** Likes the target as senderId; the new like state, or an HttpException. */
    suspend fun like(targetType: TargetTypeEnum, targetId: String, senderId: String): LikeCountResponse? =
        api.like(targetType.value, targetId, senderId).let { if (it.isSuccessful) it.body() else throw retrofit2.HttpException(it) }

    /** Takes senderId's like of the target back; the new like state, or an HttpException. */
    suspend fun unlike(targetType: TargetTypeEnum, targetId: String, senderId: String): LikeCountResponse? =
        api.unlike(targetType.value, targetId, senderId, null).let { if (it.isSuccessful) it.body() else throw retrofit2.HttpException(it) }
}
