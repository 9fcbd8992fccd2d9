package parsing

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/** Parses html with jsoup; relative links resolve against baseUri. */
fun jSoupParser(html: String, baseUri: String): Document = Jsoup.parse(html, baseUri)
