/*
 * Builds the community list screen from three parts: a toolbar whose title comes from a
 * translation observed over the activity's lifecycle, a tab row, and a ViewPager2 filled by
 * CommunitiesPagerAdapter. TabLayoutMediator links the tabs to the pager, so the adapter must be
 * set before attach() runs. Selecting a tab from the intent extra must come after attach(), once
 * the tabs exist. Swiping is turned off, so pages change only through the tabs.
 */
package com.quaranix.messenger.android.feature.communities

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import community.CommunitiesPagerAdapter
import community.ToolbarClickListener
import databinding.ActivityCommunitiesListBinding
import databinding.ViewDetailScreenToolbarBinding
import javax.inject.Inject
import repositories.TranslationsRepository
import screens.FunctionObserver
import screens.ScreenActivity
import tabs.ActivityTabStrategy
import unnamed.ActivityCallback
import viewbinding.viewBinding

class CommunitiesListActivity : ScreenActivity(R.layout.activity_communities_list, 7) {

    @Inject
    lateinit var translationsRepository: TranslationsRepository

    private val pagerAdapter by lazy { CommunitiesPagerAdapter(this) }

    private val binding: ActivityCommunitiesListBinding by viewBinding(ActivityCommunitiesListBinding::bind)
    private val toolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup the top bar
        setSupportActionBar(toolbarBinding.toolbar)
        // Clears the action bar's default title text.
        supportActionBar?.setTitle(null)
        val layoutParams = toolbarBinding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // The toolbar scrolls away with the content and comes back as soon as the user scrolls
        // back up, without waiting to reach the top.
        layoutParams.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        translationsRepository.getTranslation(R.string.communities_title)
            .observe(this, FunctionObserver(19, ActivityCallback(this, 22)))
        toolbarBinding.backButton.setOnClickListener(ToolbarClickListener(this, 0))
        toolbarBinding.delete.visibility = View.VISIBLE
        toolbarBinding.delete.setOnClickListener(ToolbarClickListener(this, 1))

        binding.pager.adapter = pagerAdapter
        // With swiping off, only a tab tap or select() changes the page.
        binding.pager.isUserInputEnabled = false
        binding.tabs.apply {
            setSelectedTabIndicatorColor(ContextCompat.getColor(this.context, R.color.action_color))
            tabGravity = TabLayout.GRAVITY_CENTER
            tabMode = TabLayout.MODE_SCROLLABLE
        }
        // attach() builds one tab per adapter page and keeps the tab selection and the pager
        // position in step.
        TabLayoutMediator(binding.tabs, binding.pager, ActivityTabStrategy(this, 16)).attach()

        if (intent.getBooleanExtra("showInviteList", false)) {
            // The tab index is the enum's ordinal, so this assumes the adapter's page order
            // matches CommunityLocalType's declaration order. getTabAt returns null for an
            // out-of-range index, and then no tab is selected.
            binding.tabs.getTabAt(CommunityLocalType.INVITATIONS.ordinal)?.select()
        }
        // Mixpanel
        mixpanelManager.track("Community List")
    }

}
