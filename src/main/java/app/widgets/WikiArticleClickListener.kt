package app.widgets

import android.view.View
import app.model.WikiArticleContent

/** A tap on a part of a wiki article teaser (code: title 0, date 1, its line 2, body 3) opens the article. */
class WikiArticleClickListener(
    private val article: WikiArticleContent.Article,
    private val holder: WikiArticlesWidgetHolder,
    private val code: Int,
) : View.OnClickListener {

    constructor(holder: WikiArticlesWidgetHolder, article: WikiArticleContent.Article, code: Int) : this(article, holder, code)

    override fun onClick(view: View) = holder.navigator.openArticle(false, article.id, article.senderId, article.appId, article.title)
}
