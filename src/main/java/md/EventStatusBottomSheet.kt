/*
 * Shows a bottom sheet with one tappable text row for each answer to an event. A tap passes the
 * row's label and its status to MultiActionLambda, with kind 1, this sheet and the event. A tap
 * does nothing until event is set.
 */
package md

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ad.MultiActionLambda
import bg.EventItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.EventStatus

/**
 * The sheet where the user answers an event (attending, maybe, not attending); listener is the
 * screen that shows the event.
 */
class EventStatusBottomSheet : BottomSheetDialogFragment() {
    var listener: Any? = null
    var event: EventItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // The rows are laid out top to bottom in this order.
        val answers = listOf(
            EventStatus.ATTENDING to R.string.event_status_attending,
            EventStatus.MAYBE_ATTENDING to R.string.event_status_maybe_attending,
            EventStatus.NOT_ATTENDING to R.string.event_status_not_attending,
        )
        for ((status, label) in answers) {
            list.addView(TextView(inflater.context).apply {
                text = getString(label)
                // These padding values are raw pixels, so the rows look larger or smaller
                // depending on screen density.
                setPadding(48, 32, 48, 32)
                // The label is read back from the row at tap time. With event still null, the tap
                // is ignored.
                setOnClickListener { event?.let { MultiActionLambda(1, this@EventStatusBottomSheet, it).invoke(text.toString(), status) } }
            })
        }
        return list
    }
}
