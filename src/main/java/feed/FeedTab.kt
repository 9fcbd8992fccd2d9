package feed

import java.io.Serializable

/** The tab a feeds screen opens on: the app type (for example "blog") and the app's id. */
data class FeedTab(val type: String, val appId: String? = null) : Serializable
