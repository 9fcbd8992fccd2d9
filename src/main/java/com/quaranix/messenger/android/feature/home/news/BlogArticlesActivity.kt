/*
 * Hosts a single BlogArticleDetailFragment and hands it this activity's intent extras as its
 * arguments.
 */
package com.quaranix.messenger.android.feature.home.news

import android.os.Bundle
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import app.news.BlogArticleDetailFragment

class BlogArticlesActivity : BaseActivity(R.layout.activity_blog_articles, 20) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would put a duplicate in the container.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = BlogArticleDetailFragment()
        fragment.arguments = intent.extras
        transaction.add(R.id.articlesFragmentContainer, fragment)
        transaction.commit()
    }
}
