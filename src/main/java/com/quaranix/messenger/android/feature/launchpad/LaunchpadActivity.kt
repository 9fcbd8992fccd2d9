/*
 * Shows the launchpad screen. Each onCreate stores false for the launchpad_animation preference,
 * sets Compose content under CoyoTheme and reports a "Launchpad" screen view through the view
 * model's tracker.
 */
package com.quaranix.messenger.android.feature.launchpad

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.BaseActivity
import image.CoilImageLoader
import javax.inject.Inject
import prefs.PreferenceDefaults
import app.analytics.ImageUrlFormatter

class LaunchpadActivity : BaseActivity() {

    @Inject lateinit var launchpadLinksDao: ImageUrlFormatter

    @Inject
    lateinit var imageLoader: CoilImageLoader

    private val viewModel: LaunchpadViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset the stored launchpad animation flag
        sharedPrefsStorage().preferenceStore
            .preference("launchpad_animation", PreferenceDefaults.LAUNCHPAD_ANIMATION)
            .set(false)
        setContent { CoyoTheme { App() } }

        // Runs on every onCreate, so a recreated activity reports the screen again.
        viewModel.mixpanelManager.trackScreen("Launchpad")
    }
}
