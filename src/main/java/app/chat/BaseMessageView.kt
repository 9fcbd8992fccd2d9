/*
 * Builds a vertical row of three children, the name, the bubble and the state, whose visibility
 * follows the message's place in a run of messages. Each setter stores its value and updates the
 * views at once. The name and state setters also read the other property their rule depends on, so
 * the properties can be set in any order. The bubble wraps content, where subclasses add their own
 * views.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.message.DeliveryState
import chat.MessageAlignment
import chat.MessageBoundary
import com.quaranix.JoDi.engage.android.R
import model.ChannelSummary

/**
 * A chat message's row: the author's name over the first message of a run, the bubble that holds
 * the message's content on its side, and the delivery state under the last message of a run.
 */
open class BaseMessageView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val userName = TextView(context)
    val messageBubble = FrameLayout(context)
    val content = FrameLayout(context)
    private val state = TextView(context)

    var minContentWidth = 0
    var minContentHeight = 0
    var maxContentWidth = 0

    /**
     * The order of addView fixes the layout: the name above the bubble, the state below it.
     */
    init {
        orientation = VERTICAL
        messageBubble.addView(content)
        addView(userName)
        addView(messageBubble)
        addView(state)
    }

    var alignment = MessageAlignment.LEFT
        set(value) {
            field = value
            // LEFT pulls the children to the start side; any other alignment pulls them to the end
            // side.
            gravity = if (value == MessageAlignment.LEFT) Gravity.START else Gravity.END
        }

    var userNameVisibilityEnabled = true
        set(value) {
            field = value
            userName.isVisible = value && beginningOf == MessageBoundary.EDGE
        }

    var beginningOf = MessageBoundary.EDGE
        set(value) {
            field = value
            // Shown only when names are enabled and this message opens a run;
            // userNameVisibilityEnabled's setter applies the same rule.
            userName.isVisible = userNameVisibilityEnabled && value == MessageBoundary.EDGE
        }

    var endOf = MessageBoundary.EDGE
        set(value) {
            field = value
            state.isVisible = value == MessageBoundary.EDGE && deliveryState != null
        }

    var deliveryState: DeliveryState? = null
        set(value) {
            field = value
            state.text = when (value) {
                DeliveryState.Pending -> context.getString(R.string.messaging_unsent)
                DeliveryState.Delivered -> context.getString(R.string.messaging_delivered)
                is DeliveryState.Seen -> context.getString(R.string.messaging_seen, value.time)
                null -> ""
            }
            // The state line needs both a state and the end of a run, the same rule as endOf's
            // setter; a null state also empties the text.
            state.isVisible = endOf == MessageBoundary.EDGE && value != null
        }

    var itemHighlighted = false
        set(value) {
            field = value
            // Turning the highlight off restores a transparent background.
            setBackgroundColor(if (value) ContextCompat.getColor(context, R.color.message_highlight) else Color.TRANSPARENT)
        }

    var contact = ChannelSummary.EMPTY
        set(value) {
            field = value
            userName.text = value.name
        }
}
