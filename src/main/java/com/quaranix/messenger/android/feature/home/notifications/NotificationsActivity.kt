/*
 * Shows the notifications feed by hosting a FeedFragment in the activity's container, with a
 * back-navigating toolbar titled from the intent's senderName extra. On recreation it reuses the
 * fragment found under its tag instead of creating a second one.
 */
package com.quaranix.messenger.android.feature.home.notifications

import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityOtherAppsBinding
import feed.FeedFragment
import app.news.PageType
import zi.ViewBindingFactory

class NotificationsActivity : BaseActivity(R.layout.activity_other_apps, 21) {

    private val binding by ViewBindingFactory.viewBinding(this, ActivityOtherAppsBinding::bind)

    var feedFragment: FeedFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        // If the extra is missing, orEmpty leaves the title blank instead of null.
        supportActionBar?.title = intent.getStringExtra(
                "senderName"
        ).orEmpty()

        binding.toolbar.setNavigationOnClickListener(View.OnClickListener {
            onBackPressed()
        })

        // After a configuration change the restored fragment is found by this tag. Otherwise a new
        // one is created, with its feed type set to NOTIFICATIONS.
        val fragment = supportFragmentManager.findFragmentByTag("tag_feeds_container_fragment")
                ?: FeedFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("feedType", PageType.NOTIFICATIONS)
                    }
                }

        // The cast expects that only a FeedFragment is ever stored under this tag.
        feedFragment = fragment as FeedFragment
        // A restored fragment is already added, so this check keeps it from being added a second
        // time.
        if (!feedFragment!!.isAdded) {
            supportFragmentManager.beginTransaction().add(
                    binding.container.id,
                    feedFragment!!,
                    "tag_feeds_container_fragment"
            ).commit()
        }
    }
}
