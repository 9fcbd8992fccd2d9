package app.feed

import android.content.Context
import errorhandling.ViewModelErrorHandler
import interactors.PageRepository
import repository.CommunityRepository
import kotlin.coroutines.CoroutineContext

/**
 * Opens workspace links (communities, pages, items) inside the app.
 */
class LiveDataBinder(
    val appContext: Context,
    val navigator: ActivityNavigator,
    val pageRepository: PageRepository,
    val communityRepository: CommunityRepository,
    val errorHandler: ViewModelErrorHandler,
    val ioContext: CoroutineContext,
) {
    companion object {
        /**
         * Opens url with navigator; isSubComment and commentId point into a comment thread. The
         * last two arguments and the defaults mask are unused.
         */
        @JvmStatic
        fun openUrl(navigator: WorkspaceNavigator, url: String?, isSubComment: Boolean?, commentId: String?, source: Any?, extras: Any?, defaults: Int) =
            navigator.open(url, isSubComment, commentId)
    }
}
