package app.messaging

/**
 * Adds each value it is given to list; kind names the place that collects.
 */
class ListCollector(val kind: Int, val list: MutableList<Any?>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        list.add(value)
        return Unit
    }
}
