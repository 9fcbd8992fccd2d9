package news

/**
 * What the article screen shows in its header: title, author and date texts.
 */
data class ArticleStateData(val title: String, val author: String, val date: String)
