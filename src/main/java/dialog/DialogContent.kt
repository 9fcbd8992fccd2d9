package dialog

/** What a confirmation dialog says. */
data class DialogContent(val title: String, val message: String, val confirmLabel: String, val cancelLabel: String)
