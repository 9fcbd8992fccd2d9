package nav

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The screens of a small in-screen navigation, by route name.
 */
class RouteGraphBuilder {
    val destinations = LinkedHashMap<String, ComposableLambda>()
}

/**
 * The route shown; navigate moves to another, back returns to the previous one.
 */
class RouteController(startRoute: String) {
    private val backStack = ArrayDeque<String>()
    var currentRoute by mutableStateOf(startRoute)
        private set

    fun navigate(route: String) {
        backStack.addLast(currentRoute)
        currentRoute = route
    }

    /** false when there is no previous route. */
    fun popBackStack(): Boolean {
        currentRoute = backStack.removeLastOrNull() ?: return false
        return true
    }
}
