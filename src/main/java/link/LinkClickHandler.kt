package link

/** A tap on a link in a widget's text; the message list names it in package messages. */
typealias LinkClickHandler = messages.LinkClickHandler
