package links

typealias LinkClickHandler = web.LinkClickHandler
