/*
 * Shows one homepage, chosen by a slug from the intent, inside a web-capable activity. onCreate
 * sets up the toolbar and starts loading the page through HomepageViewModel. It then reacts to the
 * view model's homepage result by dispatching it and to its error result by showing a snackbar.
 */
package com.quaranix.messenger.android.feature.home

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.homepages.HomepageNavigator
import viewbinding.viewBinding
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityOtherAppsBinding
import com.quaranix.messenger.android.feature.home.homepages.HomepageViewModel
import kotlinx.coroutines.launch
import app.ui.callbacks2.DispatchingFunction
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse

class HomepageActivity : app.webview.BaseWebActivity(R.layout.activity_home_page) {
    val binding by viewBinding(ActivityOtherAppsBinding::bind)
    var homepageFragment: homepage.HomepageFragment? = null

    val viewModel by viewModels<HomepageViewModel>()

    private lateinit var homepageNavigator: HomepageNavigator

    /** The page's rich-text widgets draw in web views that this screen hosts. */
    override fun createWebViewConfig() = gc.WebViewConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener {
                // The toolbar's navigation icon acts like the back button.
                onBackPressed()
            }
            // A missing extra is passed on as an empty slug rather than stopping the load.
            val slug = intent.getStringExtra("home_page_slug") ?: ""
            // The load runs in the view model's scope, so it continues across configuration
            // changes.
            viewModel.viewModelScope.launch {
                viewModel.loadHomepage(slug)
            }
            // The page found, its widgets open under the toolbar with its name as title.
            viewModel.homepage.observe(this@HomepageActivity) {
                // Each homepage emitted is wrapped with its id and display name and passed to a
                // DispatchingFunction bound to this activity.
                DispatchingFunction(this@HomepageActivity, 2).invoke(SenderItemResponse(it.id, it.displayName))
            }
            viewModel.error.observe(this@HomepageActivity) {
                // Null errors are ignored; any other error is shown as a snackbar.
                it?.let { showCustomSnackErrorMessage(it) }
            }
        }
    }
}
