package app.channel

import android.content.Context

/**
 * Keeps the text typed into a channel's chat box, by channel, so that it outlives the screen.
 */
class MessageDraftHandler(private val activity: ChannelActivity) {
    private val drafts = activity.getSharedPreferences("channel_drafts", Context.MODE_PRIVATE)

    val draft: String
        get() = drafts.getString(activity.channelId, "") ?: ""

    val onMessageTextChanged: (Any?) -> Any? = { text ->
        drafts.edit().putString(activity.channelId, text as String).apply()
    }
}
