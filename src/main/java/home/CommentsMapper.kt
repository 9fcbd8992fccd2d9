package home

import app.news.CommentListItem
import com.quaranix.messenger.android.feature.home.news.CommentItemViewModel
import com.quaranix.messenger.android.feature.home.news.CommentPageDto
import com.quaranix.messenger.android.feature.home.news.CommentsViewModel
import com.quaranix.messenger.android.feature.home.news.TimelineDetailsState
import com.quaranix.messenger.android.feature.home.news.ViewModel

/**
 * Turns a loaded comment page into the rows of a comment section.
 */
class CommentsMapper(private val viewModel: CommentsViewModel) {

    /** The comments shown in the collapsed header: the newest ones. */
    fun forCollapseHeader(page: CommentPageDto, state: TimelineDetailsState): List<CommentListItem> =
        page.comments.take(HEADER_COMMENTS)

    /** One row per comment. */
    fun forCommentItems(page: CommentPageDto, isCommentLikeAllowed: Boolean, state: TimelineDetailsState): List<ViewModel> =
        page.comments.map { CommentItemViewModel(it, isCommentLikeAllowed) }

    companion object {
        const val HEADER_COMMENTS = 2
    }
}
