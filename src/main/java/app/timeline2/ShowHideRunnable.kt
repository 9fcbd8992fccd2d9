package app.timeline2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity

/**
 * Posted after the keyboard closes on an expanded comments sheet: lowers the sheet back to its
 * peek height (kind 0).
 */
class ShowHideRunnable(private val activity: TimelineDetailsActivity, val kind: Int) : Runnable {
    override fun run() {
        BottomSheetBehavior.from(activity.binding.bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
