/*
 * Describes one serializable dashboard-order entry (id, name, active flag, mutable title) under a
 * fixed serial name. A name-only constructor builds placeholder entries, which DEFAULT_ITEMS uses
 * for the built-in order.
 */
package app.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.DashboardOrderResponseItem")
data class DashboardOrderResponseItem(
    val id: String,
    val name: String,
    val active: Boolean,
    var title: String = "",
) {
    /**
     * Builds an entry from its name alone: id is empty, active is true, and title keeps its empty
     * default.
     */
    constructor(
        name: String
    ) : this(
        id = "",
        name = name,
        active = true,
    )
    companion object {
        // Eight entries in this fixed order, each built from the name-only constructor; the first
        // is id "", name "launchpad", active true, title "".
        val DEFAULT_ITEMS =
            listOf(
                DashboardOrderResponseItem("launchpad"),
                DashboardOrderResponseItem("time-off"),
                DashboardOrderResponseItem("news"),
                DashboardOrderResponseItem("recent-content"),
                DashboardOrderResponseItem("trending-articles"),
                DashboardOrderResponseItem("my-pages"),
                DashboardOrderResponseItem("my-communities"),
                DashboardOrderResponseItem("upcoming-events"),
            )
    }
}
