package feed

import androidx.compose.runtime.internal.ComposableLambda
import nav.RouteGraphBuilder

object FeedRenderer {
    /** Registers content as the screen of route. */
    fun addDestination(builder: RouteGraphBuilder, route: String, content: ComposableLambda) {
        builder.destinations[route] = content
    }
}
