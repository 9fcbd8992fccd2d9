package eventdata

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import bg.EventItem
import md.EventStatusBottomSheet
import models.EventDetails

/**
 * The reply button: outside an expired event it opens the sheet where the user answers the event.
 */
class ReplyClickListener(
    private val replyState: Boolean,
    private val event: EventDetails,
    private val isExpire: Boolean,
    private val activity: EventDetailsActivity,
    private val button: AppCompatButton
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (isExpire) return
        val sheet = EventStatusBottomSheet()
        sheet.listener = activity
        sheet.event = EventItem(event.id, event.name, event.status)
        sheet.show(activity.supportFragmentManager, "event_status")
    }
}
