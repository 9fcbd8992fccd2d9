package wiki

/**
 * The wiki apps and their articles.
 */
class WikiAppRepository
