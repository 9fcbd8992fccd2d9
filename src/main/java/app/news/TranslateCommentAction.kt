/*
 * Toggles a comment between its original and translated text. A translation is fetched and saved
 * first only when none is stored, and the flag flips even if the fetch returns null.
 */
package app.news

import com.quaranix.messenger.android.feature.home.news.CommentsViewModel

class TranslateCommentAction(
    val item: CommentListItem,
    val viewModel: CommentsViewModel
) {
    suspend fun run() {
        if (item.comment.translatedText.isNullOrEmpty()) {
            viewModel.jitTranslationRepository.translate(
                item.comment.id,
                "MESSAGE".lowercase(),
                item.comment.text ?: ""
            )?.let {
                viewModel.commentDaoWrapper.saveTranslation(
                    item.comment.id,
                    it.translation
                )
            }
        }
        viewModel.commentDaoWrapper.setTranslated(item.comment.id, !item.comment.isTranslated)
    }
}
