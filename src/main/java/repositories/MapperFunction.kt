package repositories

import io.reactivex.functions.Function

/**
 * An Rx mapping step that applies mapper; kind names the stream.
 */
class MapperFunction(val kind: Int, private val mapper: (Any) -> Any) : Function<Any, Any> {
    override fun apply(value: Any): Any = mapper(value)
}
