package app.channel

import android.view.Menu

/** The items of a chat's options menu. */
enum class DownloadKind {
    CHAT_DETAILS, FILES, MUTE_CHANNEL, UNMUTE_CHANNEL, PIN_CHANNEL, UNPIN_CHANNEL, ARCHIVE_CHAT, LEAVE_CHAT;

    companion object {
        fun menuId(kind: DownloadKind): Int = Menu.FIRST + kind.ordinal
    }
}
