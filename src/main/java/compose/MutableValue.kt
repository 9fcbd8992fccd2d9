package compose

/** A Compose state holder whose value callers replace. */
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
