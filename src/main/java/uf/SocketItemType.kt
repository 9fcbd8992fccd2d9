package uf

/**
 * The kind of timeline item a WebSocket frame names.
 */
enum class SocketItemType {
    Regular;

    companion object {
        fun fromValue(value: String): SocketItemType =
            if (value == "story-post") Regular else throw IllegalArgumentException("Unknown item type $value")
    }
}
