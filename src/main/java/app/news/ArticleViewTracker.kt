/*
 * Repeatedly reports a view of one target through the view model's likes repository, passing the
 * label as both key and value of its extra map.
 */
package app.news

import com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.coroutines.delay

internal class ArticleViewTracker(
    private val viewModel: BlogArticleDetailsViewModel,
    private val targetType: TargetTypeEnum,
    private val targetId: String,
    private val label: String
) {
    // Reports the target once a minute until the coroutine is cancelled
    suspend fun track() {
        while (true) {
            try {
                viewModel.likesRepository.trackView(
                    targetType,
                    targetId,
                    hashMapOf(label to label)
                )
            } catch (e: Exception) {
                viewModel.viewModelErrorHandler.handle(e)
            }
            // Sits outside the try, so a cancellation thrown while waiting ends the loop instead
            // of reaching the error handler.
            delay(60_000L)
        }
    }
}
