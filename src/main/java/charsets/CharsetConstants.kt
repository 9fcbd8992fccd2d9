package charsets

import java.nio.charset.Charset

object CharsetConstants {
    /** The charset of the server's HTML. */
    val DEFAULT: Charset = Charsets.UTF_8
}
