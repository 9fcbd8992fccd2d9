package app.analytics

import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A paged list adapter whose rows report their clicks through trackWithAnalytics, for the screens
 * of lifecycleOwner.
 */
abstract class TrackingAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
    val lifecycleOwner: LifecycleOwner
) : PagedListAdapter<T, VH>(diffCallback) {

    /**
     * Runs onClick when the holder's row is tapped.
     */
    fun trackWithAnalytics(holder: VH, onClick: () -> Unit) {
        holder.itemView.setOnClickListener { onClick() }
    }
}
