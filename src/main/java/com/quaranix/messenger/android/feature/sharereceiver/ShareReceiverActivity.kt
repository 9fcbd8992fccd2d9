/*
 * Entry point for content shared from other apps. Users for whom isLoggedIn is false are sent to
 * onboarding; everyone else gets the share screen, and the shared streams or text are handed to
 * ShareReceiverViewModel. On first creation only, it adds ShareReceiverFragment and reads the
 * intent once, turning EXTRA_STREAM Uris into java.net.URI values in viewModel.uris or storing
 * EXTRA_TEXT in sharedText. A blocked upload, or a single send with neither extra, shows a toast
 * instead. The activity finishes on the share button or any non-null error.
 */
package com.quaranix.messenger.android.feature.sharereceiver

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import base.AnalyticsTracker
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import databinding.ShareReceiverBinding
import databinding.ShareReceiverContentBinding
import kotlinx.coroutines.launch
import share.ShareReceiverFragment
import java.net.URI

/**
 * Activity which receives any [Intent] in android with action type
 * [Intent.ACTION_SEND], [Intent.ACTION_SEND_MULTIPLE].
 * Shows the [ShareReceiverFragment] to render other UI elements
 * of [ShareReceiverActivity].
 *
 * Creates an instance of [ShareReceiverViewModel]
 */
class ShareReceiverActivity : AnalyticsTracker() {

    private val viewModel: ShareReceiverViewModel by viewModels()
    private val fragmentManager = supportFragmentManager

    override fun onBackPressed() {
        super.onBackPressed()
        // Clearing is launched as a coroutine in the view model's own scope, whose context is
        // dbDispatcher plus its supervisor job, so it starts after super has handled the back
        // press.
        with(viewModel) { launch { pendingUploads.clear() } }
    }

    @Suppress("NestedBlockDepth")
    @SuppressLint("ValidFragment")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The two flags start onboarding as the root of a new task with the existing task's
        // activities cleared; no layout is set on this path.
        if (!prefsStorage.isLoggedIn()) {
            activityNavigator.startActivity(
                Intent(activityNavigator.context, OnBoardingActivity::class.java)
                    .apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
            )
        } else {
            val binding = ShareReceiverBinding.inflate(layoutInflater, null, false)
            // The content binding is bound to the same root view, so the share layout must contain
            // the titleView and shareButton ids.
            val contentBinding = ShareReceiverContentBinding.bind(binding.root)

            setContentView(binding.root)
            contentBinding.titleView.text =
                resources.getString(R.string.shared_share_with)

            contentBinding.shareButton.setOnClickListener {
                finish()
            }

            // On recreation the fragment manager restores the fragment itself; adding it again
            // would stack a second copy in the container.
            if (savedInstanceState == null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.shareReceiverFragmentContainer, ShareReceiverFragment())
                fragmentTransaction.commit()
            }

            viewModel.error.observe(this, Observer {
                if (it != null) finish()
            })

            // The intent is read only on first creation; after a rotation the view model still
            // holds uris and sharedText.
            if (null == savedInstanceState) {
                intent?.action?.let {
                    when (it) {
                        Intent.ACTION_SEND -> {
                            // A stream extra takes precedence over text, so a send carrying both
                            // is treated as a file share.
                            if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                                if (prefsStorage.isChatFileUploadBlocked()) {
                                    refuseShare()
                                } else {
                                    // A parcelable that is not a Uri fails the safe cast, and a
                                    // string that does not parse as a java.net.URI is left out;
                                    // either leaves uris empty.
                                    val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                                        as? Uri
                                    uri?.let { u ->
                                        runCatching { URI.create(u.toString()) }.getOrNull()
                                            ?.let { viewModel.uris.value = listOf(it) }
                                    }
                                }
                            } else if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                                viewModel.sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                            } else {
                                refuseShare()
                            }
                        }
                        Intent.ACTION_SEND_MULTIPLE -> {
                            // A missing stream list leaves uris unchanged, initially empty; a list
                            // in which nothing parses sets it to an empty list.
                            if (prefsStorage.isChatFileUploadBlocked()) {
                                refuseShare()
                            } else {
                                // Each stream becomes one entry, in the order given; one that does not parse is left out.
                                (intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) as List<*>?)
                                    ?.mapNotNull { runCatching { URI.create(it.toString()) }.getOrNull() }
                                    ?.let { viewModel.uris.value = it }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only shows the toast; the activity stays open with nothing shared.
     */
    private fun refuseShare() =
        Toast.makeText(this, R.string.share_unsupported_format, Toast.LENGTH_LONG).show()

    companion object {
        val defaultValue = 0
    }
}
