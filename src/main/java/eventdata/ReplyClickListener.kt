package eventdata

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import com.quaranix.messenger.android.io.model.EventStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.EventDetails

/**
 * The reply button: outside an expired event it switches the answer between attending and not
 * attending, sends it and shows the new answer on the button.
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
        val status = if (event.status == EventStatus.ATTENDING) EventStatus.NOT_ATTENDING else EventStatus.ATTENDING
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            val updated = withContext(Dispatchers.IO) { viewModel.eventRepository.setStatus(event.id, status) }
            if (updated != null) {
                activity.setupReplyButton(button, true, isExpire, updated)
            }
        }
    }
}
