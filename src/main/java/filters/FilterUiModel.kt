package filters

/**
 * A filter option as a row: its key, label and whether it is chosen.
 */
data class FilterUiModel(val key: String, val label: String, val selected: Boolean)
