package app.news

/**
 * Navigation out of an article screen.
 */
class ArticleNavigator
