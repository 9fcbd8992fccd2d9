package app.widgets

/** Receives a web page's message (data, origin). */
typealias MessageListener = (String, String) -> Unit
