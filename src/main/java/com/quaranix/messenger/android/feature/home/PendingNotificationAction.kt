package com.quaranix.messenger.android.feature.home

import android.app.Activity
import android.content.Intent
import com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity
import model.BlogArticle

/**
 * Opens the blog article that a notification or an external link pointed at, once the home
 * screen is resumed.
 */
class PendingNotificationAction(
    private val activity: Activity,
    private val newsItem: BlogArticle,
    private val fromExternal: Boolean = false,
) : Runnable {

    override fun run() {
        activity.startActivity(
            Intent(activity, BlogArticlesActivity::class.java)
                .putExtra("newsItem", newsItem)
                .putExtra(if (fromExternal) "fromExternal" else "fromNotification", true)
        )
    }
}
