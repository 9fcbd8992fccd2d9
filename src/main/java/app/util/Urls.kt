package app.util

fun String?.hasHost(domain: String): Boolean = app.analytics.hasHost(this, domain)

/** A link given as a path of the network ("/pages/x") as an address on domain; other links as they are. */
fun String.replaceMemberPathSegment(domain: String): String = if (startsWith("/")) "https://$domain$this" else this
