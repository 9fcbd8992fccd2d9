package enums

/**
 * Finds an enum constant by the string the server sends for it.
 */
class EventTypeLookup<T>(private val byValue: Map<String, T>) {

    fun find(value: String?): T? = byValue[value]
}
