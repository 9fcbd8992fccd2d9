package app.dialogs

/** The texts of a confirmation dialog: its title and its two buttons. */
class DialogTexts(val title: CharSequence?, val confirmText: CharSequence?, val cancelText: CharSequence?)
