/*
 * Hosts PageDetailFragment and mirrors EvtaRiaDetailViewModel's page state in the title and the
 * dispatched header text. A tap on the subscribe bar asks the view model to toggle the
 * subscription, and canFollow changes are passed to the dispatching function.
 */
package com.quaranix.messenger.android.feature.pagesubscriptiondetail

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.callbacks.DispatchLambda
import app.ui.callbacks2.DispatchingFunction
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import databinding.ActivityEvtaRiaDetailBinding
import pagedetail.PageDetailFragment

/**
 * A page's detail screen (the page's id in "senderId"): its name, privacy and subscriptions, and
 * the bar that subscribes to it.
 */
class EvtaRiaDetailActivity : BaseActivity() {

    lateinit var binding: ActivityEvtaRiaDetailBinding

    val viewModel by viewModels<EvtaRiaDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEvtaRiaDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Added only on first creation; after a recreation the fragment manager restores it, so no
        // second copy is stacked.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.page_details_activity_fragment_container, PageDetailFragment()).commit()
        }
        binding.subscribeBar.setOnClickListener { viewModel.toggleSubscription() }
        viewModel.page.observe(this) { resource ->
            val page = resource.data ?: return@observe
            title = page.name
            val privacy = getString(if (page.isPublic) R.string.page_public else R.string.page_private)
            // The plural form follows the count, and the count is also formatted into the text,
            // e.g. 1 chooses the singular form.
            DispatchLambda(10, this, privacy)(resources.getQuantityString(R.plurals.page_subscriptions, page.subscriptionCount, page.subscriptionCount))
        }
        viewModel.canFollow.observe(this) { DispatchingFunction(this, 24)(it) }
    }
}
