package app.model

/** The blog article model stands in package model; the shared module names it here. */
typealias BlogArticle = model.BlogArticle
