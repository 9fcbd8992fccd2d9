package app.analytics

/**
 * The id generator under the name its view-model callers use.
 */
typealias UniqueIdGenerator2 = Uniqueable
