package wiki

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/** The wiki articles fetched so far with their like counts: the in-memory database's wiki_articles table. */
class WikiArticleDao(val database: CoyoMemoryDatabase) {

    /** Stores the article's like count; call it off the main thread. */
    fun store(article: WikiArticle) = database.runInTransaction {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO wiki_articles (id, LikeCount) VALUES (?, ?)",
            arrayOf<Any>(article.id, article.likeCount)
        )
    }
}
