package clicks

import android.view.View
import app.channel.AttachmentButtonsView
import app.channel.ChannelActivity

/**
 * A click listener whose kind picks what target does.
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The channel's title offers the channel's options (details, media, mute, ...).
            7 -> (target as ChannelActivity).openOptionsMenu()
            // The attachment toggle shows or hides the attachment options.
            8 -> (target as AttachmentButtonsView).toggle()
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
