package listeners

/** The function-backed observer stands in package observers; some screens name it here. */
typealias ObserverWrapper = observers.ObserverWrapper
