package app.lifecycle

/** The function-backed observer stands in package observers; the settings handler names it here. */
typealias ObserverWrapper = observers.ObserverWrapper
