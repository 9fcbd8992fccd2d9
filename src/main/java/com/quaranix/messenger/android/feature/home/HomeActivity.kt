/*
 * Runs the home screen: it builds a bottom navigation bar whose tabs depend on feature switches
 * and view model flags, then creates or reuses one fragment per tab in a shared container and
 * shows only one of them at a time through hide/show transactions. activeFragment is the state
 * everything shares: the first fragment created in onCreate sets it, switchFragment updates it
 * after its commit, and onRestoreInstanceState sets it again; the FAB, reselection, back handling
 * and the toolbar switch all read it. Notification, external and deep-link intents are handled in
 * onNewIntent, which onResume also calls with the current intent. A pending news action is run
 * once on resume and then cleared. Many view model LiveData sources are observed to keep tab
 * badges, the loading spinner and the toolbar tab bars current.
 */
package com.quaranix.messenger.android.feature.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import base.BaseActivity
import channel.ChannelTracker
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityHomeBinding
import com.quaranix.messenger.android.databinding.ViewHomeToolbarBinding
import com.quaranix.messenger.android.feature.globalsearch.GlobalSearchFragment
import com.quaranix.messenger.android.feature.home.channellist.ChannelListFragment
import app.channels.ChannelsFragment
import com.quaranix.messenger.android.feature.home.contactlist.HomeContactsListFragment
import dashboard.DashboardFragment
import com.quaranix.messenger.android.feature.home.menunavigations.MenuNavigationsFragment
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import app.timeline.TimelineFragment
import common.dpToPx
import app.feed.TimelinePresenter
import image.ImageLoader
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import logging.Logger
import model.BlogArticle
import settings.Settings
import ui.BackPressCallback
import viewbinding.viewBinding
import java.lang.ref.WeakReference
import javax.inject.Inject

class HomeActivity :
    BaseActivity(R.layout.activity_home),
    SelectionModeListener,
    BackPressListener,
    home.DashboardHost {
    @Inject
    lateinit var appFactory: ImageLoader

    @Inject
    lateinit var tracker: ChannelTracker

    @Inject
    lateinit var settings: Settings

    val viewModel: HomeViewModel by viewModels()

    /**
     * Set by notification or external intents and run by onResume, which then clears it, so each
     * action runs at most once.
     */
    private var pendingNotificationAction: PendingNotificationAction? = null

    /**
     * Every tab transaction in this activity goes through this one manager.
     */
    private val fragmentManager = supportFragmentManager

    /**
     * The fragment now shown. It is set in onCreate only by the first tab that has to create a new
     * fragment. When every fragment is found by tag, it stays unset until onRestoreInstanceState
     * assigns it.
     */
    private lateinit var activeFragment: TimelinePresenter

    /**
     * Its order matches the order of the bottom navigation menu, and the first entry is where back
     * presses return to.
     */
    private var tabs = arrayListOf<TabEntry>()

    val binding by viewBinding(ActivityHomeBinding::bind)
    val toolbarBinding by viewBinding(ViewHomeToolbarBinding::bind)

    /** The server's feature switches, as the tabs read them. */
    val featureManager get() = viewModel.featureManager

    lateinit var backPressCallback: BackPressCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback passed to load is empty, so nothing here waits for loading to finish.
        viewModel.globalStringProvider.load(resources) {}

        backPressCallback = BackPressCallback(this, WeakReference(this))

        setSupportActionBar(toolbarBinding.toolbar)

        supportActionBar?.title = null

        // build the entries for the bottom navigation bar
        val tabEntries = arrayListOf<TabEntry>()
        val featureManager = viewModel.featureManager
        if (featureManager.isHomeEnabled()) {
            tabEntries.add(TabEntry(HomeTabs.HOME, R.drawable.ic_bar_icon_home))
            if (featureManager.isTimelineEnabled()) {
                tabEntries.add(TabEntry(HomeTabs.TIMELINE, R.drawable.ic_bar_timeline))
            }
        } else if (viewModel.feedsEnabled.value) {
            tabEntries.add(TabEntry(HomeTabs.FEEDS, R.drawable.ic_bar_icon_home))
        }
        if (viewModel.channelsEnabled.value) {
            tabEntries.add(TabEntry(HomeTabs.CHANNELS, R.drawable.ic_bar_icon_channels))
        }
        if (viewModel.searchEnabled.value && !featureManager.isHomeEnabled()) {
            tabEntries.add(TabEntry(HomeTabs.GLOBAL_SEARCH, R.drawable.ic_search))
        }
        if (viewModel.contactsEnabled.value) {
            tabEntries.add(TabEntry(HomeTabs.CONTACTS, R.drawable.ic_bar_icon_colleagues))
        }
        tabEntries.add(TabEntry(HomeTabs.MORE, R.drawable.ic_burger_menu))
        tabs = tabEntries

        // initialize navigation entries for bottom navigation bar
        tabs.forEachIndexed { _, tabEntry ->
            when (tabEntry.tab) {
                HomeTabs.FEEDS -> {
                    val fragment = fragmentManager.findFragmentByTag(FEED_FRAGMENT_TAG) ?: FeedsContainerFragment().also {
                        // Example: FEEDS is created first, so hide and show are both
                        // FEED_FRAGMENT_TAG and it stays shown. CHANNELS then passes null, which
                        // differs from its tag, so it is hidden.
                        addFragment(it, if (::activeFragment.isInitialized) {
                                null
                            } else {
                                activeFragment = it
                                FEED_FRAGMENT_TAG
                            }, FEED_FRAGMENT_TAG
                        )
                    }
                    tabEntry.fragment = fragment as FeedsContainerFragment
                    // Only the FEEDS and HOME branches process the launch intent here, so other
                    // first tabs leave it to onResume and the session observer.
                    handleNotificationIntent(intent)
                }
                HomeTabs.CHANNELS -> {
                    val fragment =
                            fragmentManager.findFragmentByTag(CHANNELS_FRAGMENT_TAG) ?: ChannelsFragment().also {
                            addFragment(it, if (::activeFragment.isInitialized) { null } else {
                                activeFragment = it
                                CHANNELS_FRAGMENT_TAG }, CHANNELS_FRAGMENT_TAG)
                                }
                    tabEntry.fragment = fragment as ChannelListFragment
                }
                HomeTabs.CONTACTS -> {
                    val fragment = fragmentManager.findFragmentByTag(CONTACTS_FRAGMENT_TAG) ?: HomeContactsListFragment().also {
                        addFragment(it,
                            if (::activeFragment.isInitialized) {
                                null
                        } else {
                            activeFragment = it
                            CONTACTS_FRAGMENT_TAG
                        }, CONTACTS_FRAGMENT_TAG
                        )
                    }
                    tabEntry.fragment = fragment as HomeContactsListFragment
                }
                HomeTabs.HOME -> {
                    val fragment = fragmentManager.findFragmentByTag(FEATURE_HOME_FRAGMENT_TAG) ?: DashboardFragment().also {
                        addFragment(it, if (::activeFragment.isInitialized) {
                            null
                        } else {
                            activeFragment = it
                            FEATURE_HOME_FRAGMENT_TAG
                        }, FEATURE_HOME_FRAGMENT_TAG
                        )
                    }
                    tabEntry.fragment = fragment as DashboardFragment
                    handleNotificationIntent(intent)
                }
                HomeTabs.MORE -> {
                    val fragment = fragmentManager.findFragmentByTag(MENU_NAVIGATIONS_FRAGMENT_TAG) ?: MenuNavigationsFragment().also {
                        addFragment(it,
                            if (::activeFragment.isInitialized) {
                                null
                        } else {
                            activeFragment = it
                            MENU_NAVIGATIONS_FRAGMENT_TAG
                        }, MENU_NAVIGATIONS_FRAGMENT_TAG
                        )
                    }
                    tabEntry.fragment = fragment as MenuNavigationsFragment
                }
                HomeTabs.TIMELINE -> {
                    // The timeline learns from its arguments whether the global permissions
                    // contain CREATE_TIMELINE_ITEM.
                    val fragment = fragmentManager.findFragmentByTag(TIMELINE_FRAGMENT_TAG) ?: TimelineFragment().apply {
                        val bundle = Bundle().apply {
                            putBoolean(
                                "createTimelineItemPermission", this@HomeActivity.viewModel.featureManager.storage.getGlobalPermissions().contains("CREATE_TIMELINE_ITEM"))
                        }
                        arguments = bundle
                    }.also {
                            addFragment(it,
                                if (::activeFragment.isInitialized) {
                                    null
                            } else {
                                activeFragment = it
                                TIMELINE_FRAGMENT_TAG
                            }, TIMELINE_FRAGMENT_TAG
                            )
                        }
                    tabEntry.fragment = fragment as TimelineFragment
                }
                HomeTabs.GLOBAL_SEARCH -> {
                    val fragment = fragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG) ?: GlobalSearchFragment().also {
                        addFragment(it,
                            if (::activeFragment.isInitialized) {
                                null
                        } else {
                            activeFragment = it
                            SEARCH_FRAGMENT_TAG
                        }, SEARCH_FRAGMENT_TAG
                        )
                    }
                    tabEntry.fragment = fragment as GlobalSearchFragment
                }
                else -> {
                }
            }

            // The menu item id is the tab id, which the listeners use to find the matching entry.
            // Every item shares order 0, so the bar follows the order in which items are added.
            binding.bottomNavigation.menu.add(0, tabEntry.tab.id, 0, "").setIcon(tabEntry.iconRes)
        }

        with(binding.bottomNavigation) {
            // The checked state is listed first because the empty state array matches every state;
            // if the order were swapped, checked items would get the unchecked color.
            itemIconTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(),
                ),
                intArrayOf(
                    ContextCompat.getColor(this@HomeActivity, com.quaranix.JoDi.engage.android.R.color.tabbar_item_checked_color),
                    ContextCompat.getColor(this@HomeActivity, com.quaranix.JoDi.engage.android.R.color.tabbar_item_color),
                ),
            )

            // Reselecting a tab routes through switchFragment, which returns early when that
            // fragment is already active.
            setOnItemReselectedListener { item ->
                tabs.find { it.tab.id == item.itemId }?.fragment?.let { switchFragment(it) }
            }
        }

        viewModel.loadingState.observe(this, ::showToolbarLoadingIndicator)
        // Each flag from the view model drives the badge on one tab: true adds the badge and false
        // removes it.
        viewModel.maintenanceMode.observe(this) { setTabBadgeVisible(HomeTabs.HOME, it) }
        viewModel.homeTabTitle.observe(this) { setTabBadgeVisible(HomeTabs.TIMELINE, it) }
        viewModel.channelsTabTitle.observe(this) { setTabBadgeVisible(HomeTabs.CHANNELS, it) }
        viewModel.contactsTabTitle.observe(this) { setTabBadgeVisible(HomeTabs.CONTACTS, it) }

        binding.fab.run {
            // The FAB starts invisible; selection mode calls hide and show on it later.
            visibility = View.INVISIBLE
            setOnClickListener {
                switchFragment(activeFragment)
            }
        }

        // All of these observers only refresh which toolbar tab bar is visible, so any change in
        // selection, counts, user, features or contacts re-applies the same rule.
        viewModel.selectedTabEvents.observe(this) {
            updateBottomNavVisibility()
        }

        viewModel.selectedTab.observe(this) {
            updateBottomNavVisibility()
        }

        // A session state change handles the launch intent again. Extras are removed once used, so
        // a repeat does not act twice.
        viewModel.sessionManager.sessionState.observe(this) {
            handleNotificationIntent(intent)
        }

        viewModel.newColleagueCount.observe(this) {
            updateBottomNavVisibility()
        }

        viewModel.unreadMessageCount.observe(this) {
            updateBottomNavVisibility()
        }

        viewModel.navigationUpdates.observe(this) {
            updateBottomNavVisibility()
        }

        viewModel.featureUpdates.observe(this) {
            updateBottomNavVisibility()
        }

        viewModel.userUpdates.distinctUntilChanged().observe(this) {
            updateBottomNavVisibility()
        }

        viewModel.configurationUpdates.observe(this) {
            updateBottomNavVisibility()
        }

        viewModel.contactDao.getContacts(viewModel.sharedPrefsStorage.getUserId()).observe(this) {
            updateBottomNavVisibility()
        }

        // Applies the toolbar state immediately rather than waiting for the first observer
        // callback.
        updateBottomNavVisibility()

        with(binding.bottomNavigation) {
            // Only restore selectedItemId if savedInstanceState is null
            // Otherwise, restore its status in onRestoreInstanceState
            if (savedInstanceState == null && ::activeFragment.isInitialized) {
                // Maps the active fragment's tag to its tab id, and any other tag falls back to
                // MORE. The selection listener is attached below, so this only marks the item as
                // checked and does not start a transaction.
                selectedItemId = when (activeFragment.tag) {
                    FEATURE_HOME_FRAGMENT_TAG -> HomeTabs.HOME.id
                    CHANNELS_FRAGMENT_TAG -> HomeTabs.CHANNELS.id
                    FEED_FRAGMENT_TAG -> HomeTabs.FEEDS.id
                    CONTACTS_FRAGMENT_TAG -> HomeTabs.CONTACTS.id
                    TIMELINE_FRAGMENT_TAG -> HomeTabs.TIMELINE.id
                    SEARCH_FRAGMENT_TAG -> HomeTabs.GLOBAL_SEARCH.id
                    else -> HomeTabs.MORE.id
                }
            }

            viewModel.pendingNavigation.observe(this@HomeActivity) {
                updateBottomNavVisibility()
            }

            // Returning true marks the item as selected even when no entry or fragment matches its
            // id.
            setOnItemSelectedListener { item ->
                tabs.find { it.tab.id == item.itemId }?.fragment?.let {
                    switchFragment(it)
                    updateBottomNavVisibility()
                }
                true
            }
        }

        // From Android 13 on, posting notifications needs a runtime grant; the request uses code
        // 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            }
        }
    }

    /**
     * Acts only when the intent carries the "fromNotification" key. A serialized news item becomes
     * a pending action that runs in onResume, while an itemId opens the post detail right away.
     * Removing the key makes the repeated calls from onCreate, the session observer and onResume
     * do nothing more. If both extras are present, both actions happen; if neither is present, the
     * key stays.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        intent?.let {
            if (it.extras?.containsKey("fromNotification") == true) {
                (it.extras?.getSerializable("newsItem") as? BlogArticle)?.let { newsItem ->
                    pendingNotificationAction = PendingNotificationAction(this, newsItem)
                    it.removeExtra("fromNotification")
                }
                it.getStringExtra("itemId")?.let { itemId ->
                    navigator.openPostDetail(itemId)
                    it.removeExtra("fromNotification")
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // trigger click from notification msg
        handleNotificationIntent(intent)

        // trigger click from url invocation
        intent.let {
            // This is the same as the notification path, but the third argument marks the action
            // as coming from outside the app.
            if (it.extras?.containsKey("fromExternal") == true) {
                (it.extras?.getSerializable("newsItem") as? BlogArticle)?.let { newsItem ->
                    pendingNotificationAction = PendingNotificationAction(this, newsItem, true)
                    it.removeExtra("fromExternal")
                }
            }
        }

        // The default of -1 means the extra is absent. Index 0 selects FEEDS, 1 CHANNELS, 2
        // GLOBAL_SEARCH and 4 MORE; 3 and any other index only make the bar visible. Setting
        // selectedItemId fires the selection listener, which switches the fragment.
        val tabIndex = intent.getIntExtra("key_tab_to_select", -1)

        if (tabIndex > -1) {
            binding.bottomNavigation.isVisible = true
        }

        // set current navigation item by extra argument
        when (tabIndex) {
            0 -> {
                if (viewModel.feedsEnabled.value) {
                    binding.bottomNavigation.selectedItemId = HomeTabs.FEEDS.id
                }
            }
            1 -> {
                if (viewModel.channelsEnabled.value) {
                    binding.bottomNavigation.selectedItemId = HomeTabs.CHANNELS.id
                }
            }
            2 -> {
                if (viewModel.searchEnabled.value) {
                    binding.bottomNavigation.selectedItemId = HomeTabs.GLOBAL_SEARCH.id
                }
            }
            4 -> binding.bottomNavigation.selectedItemId = HomeTabs.MORE.id
        }

        // A stored deep link is opened only when its host equals the configured host. It is then
        // cleared in either case, so it is used once.
        appSettings.deepLink.takeIf { it.isNotEmpty() }?.let { deepLink ->
            val uri = Uri.parse(deepLink)
            // navigate directly if the link points to the current host
            if (appSettings.host == uri.host) {
                featureNavigator.navigate(uri.toString())
            }
            appSettings.deepLink = ""
        }

        // Removing the extra stops onResume, which replays the intent, from selecting the tab
        // again.
        intent.removeExtra("key_tab_to_select")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After clearing, the bundle holds only the selected tab id, so nothing else that super
        // saved is kept.
        outState.clear() // Do not restore fragment states
        outState.putInt(CURRENT_TAB, binding.bottomNavigation.selectedItemId)
    }

    /**
     * Android calls this after onCreate. Setting selectedItemId goes through the selection
     * listener, and activeFragment is then set to the entry with that id. getInt returns 0 when
     * the key is missing, which matches no tab.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val restoredTab = savedInstanceState.getInt(CURRENT_TAB)
        binding.bottomNavigation.selectedItemId = restoredTab
        val entry = tabs.find { it.tab.id == restoredTab }
        if (entry != null) {
            entry.fragment?.let {
                activeFragment = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays the current intent through onNewIntent, so tab selection, external items and
        // deep links are also applied on every resume.
        if (intent != null) {
            onNewIntent(intent)
        }

        pendingNotificationAction?.let {
            it.run()
        }
        pendingNotificationAction = null

        // TalkBack is logged as active only when accessibility and touch exploration are both
        // enabled.
        val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (am.isEnabled && am.isTouchExplorationEnabled) {
            Logger.log("TalkBack Feature is Active")
        } else {
            Logger.log("TalkBack Feature is not Active")
        }

        // Every resume sends a "Landing" tracking event.
        viewModel.analyticsTracker.track("Landing")
    }

    /**
     * While a selection runs, every tab is disabled so the shown fragment cannot change underneath
     * it.
     */
    override fun onSelectionModeStarted(mode: ActionMode) {
        // hide fab while selection is running
        binding.fab.hide()

        // disable all tabs in home toolbar
        binding.bottomNavigation.menu.forEach { it.isEnabled = false }

        launch {
            showSelectionBar()
        }
    }

    override fun onSelectionModeFinished(mode: ActionMode) {
        binding.fab.show()

        // enable all tabs in home toolbar after selection closes
        binding.bottomNavigation.menu.forEach { it.isEnabled = true }

        launch {
            hideSelectionBar()
        }
    }

    /**
     * The show argument is the tag under which the fragment is added. The fragment stays visible
     * and gets its menu only when hide equals show; any other value, null included, adds it
     * hidden. commit(false) uses a normal commit, not one that allows state loss.
     */
    private fun addFragment(fragment: TimelinePresenter, hide: String?, show: String) {
        val hideIt = hide != show
        fragmentManager.commit(false) {
            add(binding.fragmentContainer.id, fragment, show)
            if (hideIt) {
                hide(fragment)
            }
            runOnCommit {
                fragment.setMenuVisibility(hide == show)
            }
        }
    }

    /**
     * activeFragment changes only in runOnCommit, so until the transaction commits it still refers
     * to the old fragment.
     */
    private fun switchFragment(newFragment: TimelinePresenter) {
        // Do not switch to the same fragment
        if (activeFragment == newFragment) {
            return
        }

        val oldFragment = activeFragment
        fragmentManager.commit(false) {
            // Set transitions
            setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                0,
                0,
            )
            // Hide the old fragment; will not be destroyed
            hide(oldFragment)
            // Show the new fragment
            show(newFragment)
            // Runs after the transaction has been committed
            runOnCommit {
                // Menu visibility follows the shown fragment, so only the visible tab contributes
                // toolbar menu items.
                oldFragment.setMenuVisibility(false)
                newFragment.setMenuVisibility(true)
                // Update active fragment
                activeFragment = newFragment
            }
        }
    }

    /**
     * Shows or removes a badge on the bottom navigation
     */
    fun setTabBadgeVisible(tab: HomeTabs, visible: Boolean) {
        // Badges are shifted 2dp horizontally and -1dp vertically, converted to pixels for this
        // screen.
        val horizontalOffset = dpToPx(2)
        val verticalOffset = dpToPx(-1)

        val iconId = tab.id
        val bottomNavigation = binding.bottomNavigation

        if (visible) {
            // This reuses an existing badge when there is one, so calling it again with true only
            // resets the offsets.
            val badge = bottomNavigation.getOrCreateBadge(iconId)

            // Horizontal offset
            badge.horizontalOffset = horizontalOffset

            // Vertical offset
            badge.verticalOffset = verticalOffset
        } else {
            bottomNavigation.removeBadge(iconId)
        }
    }

    private fun showToolbarLoadingIndicator(show: Boolean) {
        toolbarBinding.homeFragmentToolbarLoadingIndicator.apply {
            isVisible = show
            if (show) {
                // The spinner rotates about its own center, one full turn per 1000 ms, repeating
                // until clearAnimation stops it.
                val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 1000
                    repeatCount = Animation.INFINITE
                }
                startAnimation(rotateAnimation)
            } else {
                clearAnimation()
            }
        }
    }

    // Switches the toolbar between the default and the feeds tab bar
    private fun updateBottomNavVisibility() {
        // The feeds tab bar shows only when the application id does not start with that prefix and
        // the active fragment is the feeds container; in every other case the default tab bar
        // shows.
        if (!appConfig.applicationId.startsWith("com.quaranix.messenger.android") &&
            activeFragment is FeedsContainerFragment
        ) {
            toolbarBinding.feedsTabBar.isVisible = true
            toolbarBinding.defaultTabBar.isGone = true
        } else {
            toolbarBinding.feedsTabBar.isGone = true
            toolbarBinding.defaultTabBar.isVisible = true
        }
    }

    /**
     * The active fragment gets the back press first. Otherwise the press returns to the first tab
     * and marks its menu item checked. On the first tab the default back action runs. If the first
     * entry has no fragment, nothing happens.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (activeFragment.handleBackPress()) {
            return
        }

        val defaultFeature = tabs.firstOrNull()
        defaultFeature?.fragment?.let {
            // return to the first tab
            if (activeFragment == it) {
                super.onBackPressed()
            } else {
                switchFragment(it)
                binding.bottomNavigation.menu.findItem(defaultFeature.tab.id).isChecked = true
            }
        }
    }

    /**
     * These tags let onCreate find fragments that already exist instead of adding duplicates.
     * CURRENT_TAB is the only key written to the saved state.
     */
    companion object {
        private const val CURRENT_TAB = "current-tab"
        private const val FEED_FRAGMENT_TAG = "tag_feeds_container_fragment"
        private const val CHANNELS_FRAGMENT_TAG = "tag_channels_fragment"
        private const val SEARCH_FRAGMENT_TAG = "tag_global_search_fragment"
        private const val CONTACTS_FRAGMENT_TAG = "tag_contacts_fragment"
        private const val MENU_NAVIGATIONS_FRAGMENT_TAG = "tag_menu_navigations_fragment"
        private const val TIMELINE_FRAGMENT_TAG = "tag_timeline_fragment"
        private const val FEATURE_HOME_FRAGMENT_TAG = "tag_home_fragment"
    }
}
