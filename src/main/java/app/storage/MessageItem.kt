package app.storage

/** A row of the message list under the name the date headers use. */
typealias MessageItem = ReflectionFactory
