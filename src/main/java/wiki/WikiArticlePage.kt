package wiki

import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/**
 * Articles of a wiki app as the server lists them, with how many there are in all.
 */
data class WikiArticlePage(val content: List<WikiArticle> = emptyList(), val totalCount: Int = 0)
