package app.url

import java.net.URI

/** The host part of links. */
object UrlHosts {

    /** The host of url; "" for a link without one or one that does not parse. */
    fun hostOf(url: String): String = runCatching { URI(url).host }.getOrNull().orEmpty()
}
