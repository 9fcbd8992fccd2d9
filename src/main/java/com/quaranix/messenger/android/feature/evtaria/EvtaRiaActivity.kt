/*
 * Shows a pages screen made of a scrolling toolbar, a tab strip and a pager filled by
 * PagesPagerAdapter. onCreate sets up the toolbar first, then gives the pager its adapter and
 * styles the tabs. It then attaches a TabLayoutMediator so that the tab titles follow the pager
 * positions, and finally records a "Page List" state change.
 */
package com.quaranix.messenger.android.feature.evtaria

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityEvtaRiaBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import base.BaseActivity
import extensions.viewBinding
import javax.inject.Inject
import evtaria.PagesPagerAdapter
import repository.TranslationsRepository

class EvtaRiaActivity : BaseActivity(R.layout.activity_page_subscription, 1) {

    /**
     * The Lazy object is only read at the adapter assignment in onCreate, so the adapter is built
     * then and not when the activity is constructed.
     */
    private val pagesAdapter = lazy { PagesPagerAdapter(this) }

    private val binding by viewBinding(ActivityEvtaRiaBinding::bind)

    private val toolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    @Inject
    lateinit var translationRepo: TranslationsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe call skips this step when no theme action bar exists.
        with(supportActionBar) {
            this?.setTitle(null)
        }

        with(toolbarBinding) {
            setSupportActionBar(toolbar)
            // The title is cleared again because setSupportActionBar installs a new action bar.
            // The visible title is written to titleView instead.
            supportActionBar?.setTitle(null)
            // The cast throws ClassCastException unless the toolbar sits directly inside an
            // AppBarLayout.
            val scrollParams = toolbar.layoutParams as AppBarLayout.LayoutParams
            scrollParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            titleView.text = translationRepo.translate(R.string.pages_title)
            backButton.setOnClickListener { onBackPressed() }
            delete.isVisible = true
            // The delete button behaves exactly like the back button.
            delete.setOnClickListener { onBackPressed() }
        }
        with(binding) {
            pager.adapter = pagesAdapter.value
            // Swiping is off, so the page changes only when a tab is selected.
            pager.isUserInputEnabled = false
            with(tabs) {
                setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.action_color))
                tabGravity = TabLayout.GRAVITY_CENTER
                tabMode = TabLayout.MODE_SCROLLABLE
            }
        }

        // Positions 0 and 1 get fixed labels, and every other position, for example 2, is labelled
        // "Discover".
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = when (position) {
                0 -> "All Pages"
                1 -> "My Pages"
                else -> "Discover"
            }
        }.apply {
            // attach must run after pager.adapter is set, or it throws IllegalStateException.
            attach()
        }

        mixpanelManager.trackStateChange("Page List")
    }
}
