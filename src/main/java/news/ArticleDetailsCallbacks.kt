package news

/**
 * Implemented by the article screen's view model, which the ArticleDetailsDelegate works for.
 */
interface ArticleDetailsCallbacks
