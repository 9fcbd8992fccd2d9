package app.wiki.ui

import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/** Told when a wiki article's row is tapped. */
fun interface WikiClickListener {
    fun onClick(article: WikiArticle)
}
