package news

/**
 * Holds the callbacks of the article screen it works for.
 */
class ArticleDetailsDelegate(val callbacks: ArticleDetailsCallbacks)
