package app.link

/**
 * The link callback under the name the timeline adapter uses.
 */
typealias LinkMessageClickedHandler = app.links.LinkClickHandler
