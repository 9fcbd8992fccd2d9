package observers

import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState

/** Watches a list's adapter; kind 2 updates the list's empty state on every change. */
class ClickHandler(private val target: Any, private val kind: Int) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = (target as RecyclerViewSupportingEmptyState).updateStateFromAdapter()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
}
