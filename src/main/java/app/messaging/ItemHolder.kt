package app.messaging

/**
 * Holds one value.
 */
data class ItemHolder<T>(val value: T)
