package util

object UrlUtils {

    /**
     * True for a dotted IPv4 address: four decimal parts of 0 to 255.
     */
    @JvmStatic
    fun isValidIpv4(value: String): Boolean {
        val parts = value.split(".")
        return parts.size == 4 && parts.all { part ->
            part.isNotEmpty() && part.length <= 3 && part.all(Char::isDigit) && part.toInt() <= 255
        }
    }
}
