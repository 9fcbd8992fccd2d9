package com.quaranix.messenger.android.feature.apps.wikis

import androidx.lifecycle.LiveData
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import wiki.WikiArticleQuery

/**
 * A wiki app as its screen shows it: how many articles it has, and how to list them.
 */
class WikiAppViewData(
    val totalCount: Int,
    val loadArticles: (WikiArticleQuery) -> LiveData<List<WikiArticle>>,
)
