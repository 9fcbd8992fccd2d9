package com.quaranix.messenger.android.feature.home.news

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.feed.TimelinePresenter
import app.timeline.TimelineFragment
import com.google.android.material.tabs.TabLayout
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.AppResponse
import documents.DocumentsFragment
import wiki.WikiFragment

/**
 * The FEEDS tab, and a sender's feeds: one tab per feed that FeedsViewModel builds for its feed
 * type (the arguments senderId, feedType, appId, ... name it); the tab bar shows when there is a
 * choice. Below the selected tab's title, a blog tab shows its news list, a timeline, wiki or file
 * library tab its screen; other tabs show none.
 */
class FeedsContainerFragment : TimelinePresenter(R.layout.fragment_feeds_container) {

    /** The home tabs are plain fragments, so the view model comes from the activity's factory. */
    val viewModel: FeedsViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<TabLayout>(R.id.feedsTabs)
        val content = view.findViewById<TextView>(R.id.feedsTabContent)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                content.text = tab.text
                showFeed(tab.tag as? AppResponse)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewModel.tabs.observe(viewLifecycleOwner) { apps ->
            val feeds = apps.filter { it.type in FeedsViewModel.supportedFeedTypes || it.type in OWN_TABS }
            tabLayout.removeAllTabs()
            feeds.forEach { tabLayout.addTab(tabLayout.newTab().setText(title(it)).setTag(it)) }
            val selected = viewModel.selectedFeedTab
            feeds.indexOfFirst { selected != null && it.type == selected.type && (selected.appId == null || it.id == selected.appId) }
                .takeIf { it > 0 }?.let { tabLayout.getTabAt(it)?.select() }
            tabLayout.isVisible = viewModel.hasTabsState.value ?: (feeds.size >= 2)
        }
        viewModel.hasTabsState.observe(viewLifecycleOwner) { tabLayout.isVisible = it }
    }

    /** The tab's screen, given the tab's sender and app, below its title; other tabs show none here. */
    private fun showFeed(app: AppResponse?) {
        val shown = childFragmentManager.findFragmentById(R.id.feedsTabFeed)
        val transaction = childFragmentManager.beginTransaction()
        val feed = when (app?.type) {
            "blog" -> NewsFragment().apply { arguments = bundleOf("loadPerApp" to true, "senderId" to app.senderId, "appId" to app.id, "senderName" to app.senderName) }
            "timeline" -> TimelineFragment()
            "wiki" -> WikiFragment().apply { arguments = bundleOf("senderId" to app.senderId, "appId" to app.id) }
            "file-library" -> DocumentsFragment().apply { arguments = bundleOf("senderId" to app.senderId) }
            else -> null
        }
        if (feed != null) {
            transaction.replace(R.id.feedsTabFeed, feed)
        } else if (shown != null) {
            transaction.remove(shown)
        }
        transaction.commit()
    }

    private fun title(app: AppResponse): String = app.name ?: when (app.type) {
        "timeline" -> viewModel.timelineTitle.value
        "blog" -> viewModel.newsTitle.value
        else -> null
    } ?: app.type.orEmpty()

    companion object {
        /** Tabs a sender's feeds show besides its apps. */
        private val OWN_TABS = listOf("user_profile", "notifications")
    }
}
