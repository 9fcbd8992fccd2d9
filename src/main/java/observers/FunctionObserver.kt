package observers

/**
 * The function-backed observer under the name some callers use.
 */
typealias FunctionObserver = ObserverWrapper
