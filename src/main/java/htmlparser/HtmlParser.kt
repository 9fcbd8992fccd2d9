package htmlparser

import java.nio.charset.Charset

/**
 * The input of an HTML parse: the markup, its charset, whether scripts would run (they need a
 * browser) and the address relative links resolve against.
 */
class HtmlParser(val html: Any?, val charset: Charset, val runScripts: Boolean, val baseUri: Any?)
