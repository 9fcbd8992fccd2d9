/*
 * Handles a click on a timeline row in one of three ways chosen by the action code given at
 * construction: 0 hands the item to the fragment's click handler, 1 navigates to the item's page
 * by its id, and any other value shares it.
 */
package app.timeline

import android.view.View
import app.storage.TimelineUiListItem
import base.BaseFragment
import features.navigateToTimelineItem

class TimelineItemClickListener(
    val item: TimelineUiListItem?,
    val holder: TimelineItemViewHolder2,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // When item is null, every action branch does nothing.
        when (action) {
            0 -> item?.let { (holder.onClickTimelineItem as TimelineFragment).onTimelineItemClicked(it) }
            1 -> item?.let {
                val fragment: BaseFragment = holder.onClickTimelineItem as TimelineFragment
                navigateToTimelineItem(fragment.navController(), it.timelineItem.id)
            }
            else -> item?.let { holder.onClickShareItem.onShare(it) }
        }
    }
}
