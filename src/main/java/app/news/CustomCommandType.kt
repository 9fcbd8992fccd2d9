package app.news

/**
 * The custom session commands of the playback notification.
 */
enum class CustomCommandType(val customAction: String) {
    REWIND("app.news.REWIND"),
    FORWARD("app.news.FORWARD"),
}
