package wc

/** The screens' link-click callback, under the name the timeline and kudos screens import. */
typealias LinkClickHandler = web.LinkClickHandler
