/*
 * Pushes each new page list of a documents folder into the DocumentsFragment's list. The adapter
 * is attached on the first delivery, the items are diffed in through submitList, and the list's
 * state view switches between EMPTY_STATE and NORMAL.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState
import documents.DocumentItem
import documents.DocumentsFragment
import documents.FileListAdapter
import ui.ListState

/** Hands a folder's paged content to the documents list (kind 5), which shows it or its empty state. */
class PagedItemsObserver(private val target: Any, private val kind: Int) : Observer<PagedList<DocumentItem>> {
    override fun onChanged(value: PagedList<DocumentItem>) {
        val fragment = target as DocumentsFragment
        val adapter = fragment.fileListAdapter as FileListAdapter
        // With the fragment's view already destroyed, the update is dropped.
        val list = fragment.view?.findViewById<RecyclerViewSupportingEmptyState>(R.id.list) ?: return
        if (list.adapter == null) list.adapter = adapter
        adapter.submitList(value)
        list.stateView = if (value.isEmpty()) ListState.EMPTY_STATE else ListState.NORMAL
    }
}
