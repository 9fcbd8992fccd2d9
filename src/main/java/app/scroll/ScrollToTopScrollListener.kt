package app.scroll

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.home.HomeActivity

/**
 * Hides the home screen's create button while the list is scrolled down and shows it again when
 * it is scrolled back up. kind tells the caller apart.
 */
class ScrollToTopScrollListener(private val fragment: Fragment, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val home = fragment.activity as? HomeActivity ?: return
        // The button is there only for users who may post.
        val timeline = fragment as? app.timeline.TimelineFragment
        if (timeline != null && !timeline.timelineViewModel.userSession.canCreatePosts()) return
        val button = home.binding.floatActionButton
        if (dy > 0 && button.isShown) {
            button.hide()
        } else if (dy < 0 && !button.isShown) {
            button.show()
        }
    }
}
