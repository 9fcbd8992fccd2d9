package local

import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.data.Comment
import java.util.concurrent.ConcurrentHashMap

/**
 * Local access to the stored comments, kept in memory by id like the items of TimelineRepository.
 */
class CommentDaoWrapper {

    private val comments = ConcurrentHashMap<String, Comment>()

    /** The stored comment, or an empty one under that id. */
    fun getCommentById(id: String): Comment = comments[id] ?: Comment(id)

    /** Stores the comments as the server sent them; a stored translation stays. */
    fun saveComments(responses: List<CommentResponse>) = responses.forEach { response ->
        comments.compute(response.id) { _, stored ->
            Comment(response.id, response.likes, response.text, response.replyCount, response.createdAt, stored?.translatedText, stored?.isTranslated ?: false)
        }
    }

    fun fetchLikeCount(commentId: String): LikeCountResponse? = comments[commentId]?.likeCount

    fun saveLikeCount(commentId: String, response: LikeCountResponse) {
        comments.compute(commentId) { _, stored -> (stored ?: Comment(commentId)).copy(likeCount = response) }
    }

    fun saveTranslation(commentId: String, translation: String?) {
        comments.compute(commentId) { _, stored -> (stored ?: Comment(commentId)).copy(translatedText = translation) }
    }

    fun setTranslated(commentId: String, translated: Boolean) {
        comments.compute(commentId) { _, stored -> (stored ?: Comment(commentId)).copy(isTranslated = translated) }
    }
}
