package util

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The context that background work of view models and storage runs on; tests pass their own.
 */
open class CoroutineContextProvider(private val context: CoroutineContext = Dispatchers.IO) {
    fun provide(): CoroutineContext = context
}
