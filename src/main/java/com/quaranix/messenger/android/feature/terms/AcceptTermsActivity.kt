/*
 * Shows terms from AcceptTermsViewModel in a WebView and, unless the show_only_terms extra is
 * true, lets the user accept or decline them. Each observed TermsResponse loads its HTML content
 * and title. acceptState changes come from the buttons and from a stored preference in the view
 * model. Declining sets RESULT_OK and finishes; TERMS_ACCEPTED finishes without a result. In
 * show-only mode acceptState is not observed and the back callback gets isEnabled false.
 */
package com.quaranix.messenger.android.feature.terms

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import base.AnalyticsTracker
import callbacks.BackPressedCallback
import com.quaranix.JoDi.engage.android.R
import consent.AcceptState
import databinding.ActivityTermsOfUseBinding
import extensions.configureDefaults
import extensions.toVisibility
import app.storage.SharedPrefsStorage
import viewbinding.viewBinding

/**
 * Activity class for showing terms to the user in a web view.
 */
class AcceptTermsActivity : AnalyticsTracker(R.layout.activity_terms_of_use) {

    private val viewModel: AcceptTermsViewModel by viewModels()

    private val binding by viewBinding(ActivityTermsOfUseBinding::bind)

    /**
     * Must be assigned before onCreate reaches the WebView settings, or reading userAgentString
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_use)

        // A missing extras bundle or key counts as false, giving the full accept flow.
        val showOnlyTerms = intent.extras?.getBoolean("show_only_terms") ?: false

        with(viewModel) {
            if (!showOnlyTerms) {
                acceptState.observe(this@AcceptTermsActivity, Observer { handleAcceptState(it) })
            }
            terms.observe(this@AcceptTermsActivity, Observer {
                // The first value delivered is TermsResponse.EMPTY; a null content loads a blank
                // page with no base URL.
                binding.webView.loadDataWithBaseURL(null, it.content ?: "", "text/html", "UTF-8", null)
                binding.toolbar.title = it.title
            })
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        with(binding.webView) {
            configureDefaults()

            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true

                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = false
                userAgentString = sharedPrefsStorage.userAgentString
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }

            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        binding.buttonContainer.visibility = (!showOnlyTerms).toVisibility()

        // The taps only set acceptState; closing happens in handleAcceptState through the
        // observer, which is registered only outside show-only mode.
        binding.acceptButton.setOnClickListener {
            viewModel.acceptState.value = AcceptState.TERMS_ACCEPTED
        }

        binding.declineButton.setOnClickListener {
            viewModel.acceptState.value = AcceptState.DECLINE_TERMS
        }

        onBackPressedDispatcher.addCallback(
            this,
            BackPressedCallback(isEnabled = !showOnlyTerms, weakActivity = this)
        )
    }

    private fun handleAcceptState(acceptStateNew: AcceptState) = when (acceptStateNew) {
        AcceptState.ACCEPT_TERMS -> {
        }
        AcceptState.DECLINE_TERMS -> {
            setResult(RESULT_OK)
            finish()
        }
        // The view model posts TERMS_ACCEPTED when the stored system_wide_terms_required flag is
        // false, so this branch also closes the screen without any tap.
        AcceptState.TERMS_ACCEPTED -> {
            finish()
        }
        else -> {
        }
    }
}
