package documents

/** The screen whose file rows are tapped; FileClickListener acts for it. */
interface FileClickHandler
