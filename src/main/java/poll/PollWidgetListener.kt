package poll

/**
 * Receives the votes made in poll widgets.
 */
interface PollWidgetListener {
    /** A single-choice poll option was picked; text is the free text of an "other" option. */
    fun onWidgetOptionSelected(widgetId: String, optionId: String, text: String?, votingType: Int, uiCallBack: WidgetUiCallback)

    /** A multiple-choice poll option at position was selected or deselected. */
    fun onWidgetValueChanged(position: Int, widgetId: String, optionId: String, uiCallBack: WidgetUiCallback, selected: Boolean)
}
