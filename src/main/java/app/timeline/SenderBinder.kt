package app.timeline

import android.widget.ImageView
import android.widget.TextView
import model.ChannelSummary

/**
 * Shows a sender in an avatar and a name view.
 */
class SenderBinder {

    fun bind(sender: ChannelSummary, avatarView: ImageView, nameView: TextView) {
        nameView.text = sender.name
        avatarView.contentDescription = sender.name
    }
}
