package app.markdown

/**
 * Lets package app.markdown name markdown.MarkdownRenderer directly; no new type is made.
 */
typealias MarkdownRenderer = markdown.MarkdownRenderer
