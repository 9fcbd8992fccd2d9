package content

/** A widget as its holder draws it, under the name the poll widget gives it. */
typealias Lazy = app.widgets.model.Widget

/** A poll widget's content: its answers with their votes, as a timeline poll has them. */
typealias ObserverWrapper = listitems.Poll
