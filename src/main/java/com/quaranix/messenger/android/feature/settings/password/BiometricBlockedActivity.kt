package com.quaranix.messenger.android.feature.settings.password

import androidx.activity.viewModels
import app.launch.StartupRouter
import base.BaseActivity

/**
 * Shown while biometric unlock is blocked: in mode 2 its button leaves the app, in any other mode
 * it lets mainRouter take the app on.
 */
class BiometricBlockedActivity : BaseActivity() {

    val viewModel by viewModels<BiometricBlockedViewModel>()

    lateinit var mainRouter: StartupRouter
}
