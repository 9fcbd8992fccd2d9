package app.analytics

/** Numeric codes for values, and back. */
class CodeMapping<T>(val mapping: Map<Int, T>) {
    fun valueAt(code: Int): T? = mapping[code]

    fun codeFor(value: T): Int? = mapping.entries.firstOrNull { it.value == value }?.key
}
