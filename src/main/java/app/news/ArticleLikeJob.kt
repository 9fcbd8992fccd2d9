/*
 * Sends or removes a reaction for an article target through the view model's services. When the
 * reactions feature is on, it saves the article's current sender reaction through the social
 * reactions repository and stops. Otherwise a like is tracked and sent, and an unlike is removed.
 */
package app.news

import app.data.Article
import com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

class ArticleLikeJob(
    private val viewModel: BlogArticleDetailsViewModel,
    private val article: Article,
    private val articleId: String,
    private val targetType: TargetTypeEnum,
    private val targetId: String,
    private val reaction: String,
    private val liked: Boolean
) {
    suspend fun run() {
        val featureEnabled = viewModel.featureManager.isReactionsEnabled()

        if (featureEnabled) {
            // Here targetId receives the article id and the job's targetId goes in as moduleId;
            // the reaction comes from the article's stored count response and is null when that is
            // absent.
            viewModel.socialReactionsRepository.saveReaction(
                reaction = article.likeCountResponse?.senderReaction,
                targetId = articleId,
                targetType = targetType,
                moduleId = targetId
            )

            return
        }

        // Only this branch is wrapped, so a failure from saveReaction above reaches the caller.
        try {
            if (liked) {
                viewModel.mixpanelManager.trackReaction(targetId, targetType.value, articleId)

                viewModel.likesRepository.sendReaction(
                    targetType = targetType,
                    targetId = targetId,
                    reaction = reaction
                )
            } else {
                viewModel.likesRepository.removeReaction(
                    targetType = targetType,
                    targetId = targetId,
                    reaction = reaction
                )
            }
        } catch (t: Exception) {
            viewModel.viewModelErrorHandler.handle(t)
        }
    }
}
