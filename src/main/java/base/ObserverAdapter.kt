package base

/**
 * The function-backed observer under the name the base screens use.
 */
typealias ObserverAdapter = observers.ObserverWrapper
