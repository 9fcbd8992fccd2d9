/*
 * Wraps a blog article as a serializable list item keyed by its id.
 */
package app.storage

import java.io.Serializable

import model.BlogArticle
import model.ListItem

data class NewsItem(val news: BlogArticle) : ListItem(), Serializable {
    override val id: Any
        get() = news.id

}
