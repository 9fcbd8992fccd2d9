/*
 * Builds the fragment's lazily created list objects. Index 0 gives a FileListAdapter configured
 * from the view model, and any other index gives a smoother-scrolling layout manager.
 */
package documents

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

class DocumentsLazyFactory(
    val index: Int,
    val that: DocumentsFragment
) : () -> Any? {
    override fun invoke() = when (index) {
        0 -> FileListAdapter(
            onClickFile = that,
            sectioned = that.viewModel.isRoot,
            showAuthor = that.viewModel.showAuthor
        )

        else -> SmootherScrollingLinearLayoutManager(that.requireContext())
    }
}
