package ad

import app.messaging.SocialReaction
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.Resource
import kotlin.coroutines.Continuation

/**
 * Reacts to a comment of the thread (or takes the reaction back where the user already reacted);
 * the thread's lists load again with the new counts.
 */
class CommentReactionJob(
    val targetId: String,
    val commentId: String,
    val targetType: TargetTypeEnum,
    val reaction: SocialReaction,
    val viewModel: SubCommentsViewModel,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A reply's own like state is fetched; only the thread's comment is held here.
        val likes = viewModel.comment.value?.takeIf { it.id == commentId }?.likeCount ?: viewModel.commentsInteractor.comment(commentId)?.likes
        val liked = likes?.likedBySender != true
        val result = viewModel.likesRepository.toggleLike(targetType, commentId, viewModel.sharedPrefsStorage.getUserId(), liked)
        if (result is Resource.Success) {
            viewModel.mixpanelManager.trackReaction(commentId, targetType.value, reaction.reactionType)
            viewModel.launch(block = LoadCommentJob(viewModel, null))
            viewModel.commentsInteractor.refresh()
        }
    }
}
