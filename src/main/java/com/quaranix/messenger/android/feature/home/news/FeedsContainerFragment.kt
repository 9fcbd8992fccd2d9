package com.quaranix.messenger.android.feature.home.news

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.feed.TimelinePresenter
import com.google.android.material.tabs.TabLayout
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * The FEEDS tab, and a sender's feeds: one tab per feed that FeedsViewModel builds for its feed
 * type (the arguments senderId, feedType, appId, ... name it); the tab bar shows when there is a
 * choice. A blog tab shows its news list; for the other tabs, whose feeds belong to their own
 * screens, the selected tab's title stands for them.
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

    /** A blog tab shows the blog's news list below its title; other tabs show none here. */
    private fun showFeed(app: AppResponse?) {
        val shown = childFragmentManager.findFragmentById(R.id.feedsTabFeed)
        val transaction = childFragmentManager.beginTransaction()
        if (app?.type == "blog") {
            val args = bundleOf("loadPerApp" to true, "senderId" to app.senderId, "appId" to app.id, "senderName" to app.senderName)
            transaction.replace(R.id.feedsTabFeed, NewsFragment().apply { arguments = args })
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
