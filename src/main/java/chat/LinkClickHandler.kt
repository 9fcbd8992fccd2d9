package chat

/** The message list's link receiver stands in package messages; the cell callbacks name it here. */
typealias LinkClickHandler = messages.LinkClickHandler
