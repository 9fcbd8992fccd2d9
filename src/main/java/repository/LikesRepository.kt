package repository

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import datasource.NewsRepository
import entity.LikesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BlogArticle

/**
 * Likes and reactions on content.
 */
class LikesRepository(
    private val api: CoyoApiInterface,
    private val newsRepository: NewsRepository,
    /** Keeps the fetched likes for the reactions list. */
    val database: CoyoMemoryDatabase,
    private val sharedPrefsStorage: app.storage.SharedPrefsStorage,
) {

    /**
     * Fetches the next page of the target's likes (after those stored) into the database; false
     * when the request failed.
     */
    suspend fun fetchLikes(targetId: String, targetType: String): Boolean = withContext(Dispatchers.IO) {
        val likesDao = database.likesDao()
        val response = api.getLikes(targetType, targetId, likesDao.count(targetId, targetType), LIKES_PAGE_SIZE)
        if (response.isSuccessful) {
            likesDao.insertAll(response.body().orEmpty().map {
                LikesEntity(it.id, targetId, targetType, it.userId, it.userName, it.reaction, it.created)
            })
        }
        response.isSuccessful
    }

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

    /** Reacts to the target as the signed-in user with the reaction kind (for example "LIKE"). */
    suspend fun sendReaction(targetType: TargetTypeEnum, targetId: String, reaction: String): LikeCountResponse? =
        api.react(targetType.value, targetId, sharedPrefsStorage.getUserId(), reaction).let { if (it.isSuccessful) it.body() else throw retrofit2.HttpException(it) }

    /** Takes the signed-in user's reaction to the target back. */
    suspend fun removeReaction(targetType: TargetTypeEnum, targetId: String, @Suppress("UNUSED_PARAMETER") reaction: String): LikeCountResponse? =
        unlike(targetType, targetId, sharedPrefsStorage.getUserId())

    /** Reports that the user is reading the target; params tell where from. */
    suspend fun trackView(targetType: TargetTypeEnum, targetId: String, params: Map<String, String>) {
        api.trackView(targetType.value, targetId, params).let { if (!it.isSuccessful) throw retrofit2.HttpException(it) }
    }

    private companion object {
        const val LIKES_PAGE_SIZE = 20
    }
}
