package htmldoc

import org.jsoup.nodes.Document

/** A parsed HTML document to show. */
class HtmlDoc(val document: Document)
