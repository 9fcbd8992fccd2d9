package app.analytics

/**
 * Makes a new id on every call (analytics session ids, local record ids).
 */
interface Uniqueable {
    fun generate(): String
}
