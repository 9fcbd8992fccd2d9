/*
 * Hosts sign-in for a user who is not yet through it: it wires four view-model event streams to a
 * shared handler class, places the first step fragment, and leaves for the launcher once sign-in
 * or a password change completes. Which fragment appears depends on the stored login state and
 * whether a password change is enforced.
 */
package com.quaranix.messenger.android.feature.onboard

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityOnBoardingBinding
import com.quaranix.messenger.android.feature.main.MainActivity
import events.OnBoardingEventHandler
import javax.inject.Inject
import app.storage.SharedPrefsStorage
import ui.BaseActivity
import we.LoginFragment
import we.SettingsFragment
import zi.ContentViewBinding

internal class OnBoardingActivity : BaseActivity(R.layout.activity_on_boarding, 28) {

    private val viewModel: OnboardingViewModel by viewModels()
    private val binding by ContentViewBinding.of(this, ActivityOnBoardingBinding::bind)

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    override fun requiresLogin(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The four handlers differ only in their first argument and all take this activity.
        viewModel.apiErrorEvent.observe(this, Observer(OnBoardingEventHandler(0, this)))

        viewModel.loginErrorEvent.observe(this, Observer(OnBoardingEventHandler(1, this)))

        viewModel.validationEvent.observe(this, Observer(OnBoardingEventHandler(2, this)))

        viewModel.messageEvent.observe(this, Observer(OnBoardingEventHandler(3, this)))

        // The credentials form, or the change-password form when the signed-in user must change it.
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores the step
            // already shown, and replacing it again would drop its state.
            val step = if (sharedPrefsStorage.isLoggedIn() && sharedPrefsStorage.isPasswordChangeEnforced()) SettingsFragment() else LoginFragment()
            supportFragmentManager.beginTransaction().replace(R.id.on_boarding_container, step).commit()
        }
        // Once signed in (or the password changed), the launcher routes on as at app start.
        val routeOn = Observer<Boolean> { done ->
            if (done == true) {
                // The two flags clear the whole task, so this screen and anything below it are
                // gone and Back cannot return here.
                startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        }
        // Both events share one observer, so either one completing routes on; a false or null
        // value is ignored.
        viewModel.loginSucceeded.observe(this, routeOn)
        viewModel.passwordChanged.observe(this, routeOn)
    }
}
