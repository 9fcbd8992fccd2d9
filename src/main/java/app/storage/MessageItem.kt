package app.storage

/** A row of the message list, as the list's adapter holds it, under the name the date headers use. */
typealias MessageItem = model.ChatMessage
