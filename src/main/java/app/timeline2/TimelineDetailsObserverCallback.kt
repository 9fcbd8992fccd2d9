package app.timeline2

import android.widget.Toast
import app.timeline.TimelineItemWithAttachments

/**
 * Observers of a details fragment: kind 0 shows the no-permission text, kind 1 binds the shown
 * item, kind 2 binds the comms post once it is loaded.
 */
class TimelineDetailsObserverCallback(val fragment: TimelineDetailsBaseFragment, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> (value as String?)?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show() }
            1 -> (value as TimelineItemWithMentions?)?.let {
                fragment.bindMarkAsRead(it)
                fragment.viewModel.timelineState.value?.let { state -> fragment.bindMarkAsRead(state) }
            }
            else -> (value as TimelineItemWithAttachments?)?.let { fragment.bindMarkAsRead(TimelineItemWithMentions(it, emptyList())) }
        }
        return Unit
    }
}
