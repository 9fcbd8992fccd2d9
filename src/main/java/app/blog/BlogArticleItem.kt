/*
 * Names the storage layer's blog article item in package app.blog.
 */
package app.blog

typealias BlogArticleItem = app.storage.BlogArticleItem
