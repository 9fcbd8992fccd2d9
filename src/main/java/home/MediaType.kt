/*
 * Defines the session's rewind and forward buttons, each built from its command, label and icon.
 */
package home

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import app.news.CustomCommandType
import com.quaranix.JoDi.engage.android.R

/**
 * The custom buttons the playback session offers its controllers; mediaId is the button.
 */
enum class MediaType(val command: CustomCommandType, val label: String, @DrawableRes val icon: Int) {
    REWIND(CustomCommandType.REWIND, "Rewind", R.drawable.exo_notification_rewind),
    FORWARD(CustomCommandType.FORWARD, "Forward", R.drawable.exo_notification_fastforward);

    /**
     * Because this is a getter, each read builds a new CommandButton, whose session command
     * carries the custom action and no extras.
     */
    val mediaId: CommandButton
        get() = CommandButton.Builder()
            .setDisplayName(label)
            .setIconResId(icon)
            .setSessionCommand(SessionCommand(command.customAction, Bundle.EMPTY))
            .build()

    companion object {
        // entries lists the constants in declaration order: REWIND, then FORWARD.
        val all: List<MediaType> get() = entries
    }
}
