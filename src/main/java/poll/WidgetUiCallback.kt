package poll

/**
 * Told how a vote in a poll widget ended, so the widget can show the new state or undo the choice.
 */
interface WidgetUiCallback {
    fun onVoteSaved()
    fun onVoteFailed()
}
