/*
 * Serves as the row's item decoration and also as the observer that writes the picked count into
 * the search toolbar's subtitle each time headerData changes while lifecycleOwner is active.
 */
package contactselection

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.quaranix.JoDi.engage.android.R
import groupcreate.ContactListFragment

/**
 * Spaces the picked members' row and heads the screen with their count (from headerData) as the
 * toolbar's subtitle.
 */
class MarkHeaderReadListener(
    headerData: LiveData<Int>,
    fragment: ContactListFragment,
    lifecycleOwner: LifecycleOwner,
    @Suppress("UNUSED_PARAMETER") imageLoader: ImageLoader,
) : RecyclerView.ItemDecoration() {

    init {
        // A count of 0 clears the subtitle; a count of 3 shows the formatted members_selected text
        // with 3.
        headerData.observe(lifecycleOwner) { count ->
            fragment.binding().content.searchBar.searchBinding.searchToolbar.subtitle =
                if (count > 0) fragment.getString(R.string.messaging_members_selected, count) else null
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the right edge gets the spacing, which keeps each member apart from the next.
        outRect.right = view.resources.getDimensionPixelSize(R.dimen.selected_member_spacing)
    }
}
