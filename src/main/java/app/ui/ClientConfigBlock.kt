package app.ui

/** The shared client's configuration blocks are ConfigLambda's cases (20 sets up the client). */
typealias ClientConfigBlock = app.chat.ConfigLambda
