package wiki

import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/**
 * Told when the user picks an article of a wiki.
 */
interface WikiArticleSelectListener {
    fun onWikiArticleSelected(wikiArticle: WikiArticle)
}
