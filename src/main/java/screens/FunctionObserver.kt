package screens

/** The function-backed observer under the name the community screens use. */
typealias FunctionObserver = observers.ObserverWrapper
