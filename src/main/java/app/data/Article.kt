package app.data

/** A blog article as the article screens hold it. */
typealias Article = model.BlogArticle
