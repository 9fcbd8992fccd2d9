package bg

/** The blog article list entry stands in package app.storage; the click dispatcher names it here. */
typealias BlogArticleItem = app.storage.BlogArticleItem
