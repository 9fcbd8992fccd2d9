/*
 * Receives the SSO redirect as an intent and hands its URI to the view model for the token
 * exchange. It then reacts to the view model's LiveData: PROCEED restarts the app at the main
 * screen, WAIT_FOR_CREDENTIALS just closes this screen, and an error is shown as a snackbar before
 * the screen closes.
 */
package com.quaranix.messenger.android.feature.onboard.sso

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quaranix.JoDi.engage.android.R
import com.google.android.material.snackbar.Snackbar
import com.quaranix.messenger.android.feature.main.MainActivity as SplashActivity
import java.net.URI
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import qc.BaseActivity
import xe.LoginStep
import xx.AppLogger

class ReceiveSsoCallbackActivity : BaseActivity() {

    companion object {
        /**
         * Passing 0 to addFlags leaves the intent's flags unchanged.
         */
        const val NO_FLAGS = 0
    }

    private val viewModel by viewModels<ReceiveSsoCallbackViewModel>()

    private fun handleCallbackIntent() {
        AppLogger.tracker.log("I received something here!")
        // Intents without data are ignored; the android.net.Uri is turned into a java.net.URI
        // through its string form.
        intent.data?.let { callbackUri ->
            AppLogger.tracker.log("SSO callback received")
            // The activity itself is the coroutine scope
            launch {
                viewModel.exchangeAuthCode(URI(callbackUri.toString()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_sso_callback)

        handleCallbackIntent()


        viewModel.loginState.observe(this){
            // ONBOARDING and NONE fall into the empty else branch; on failure the errorMessage
            // observer below closes the screen.
            when(viewModel.loginState.value){
                LoginStep.PROCEED -> {
                    val intent = Intent(this, SplashActivity::class.java)
                    intent.addFlags(NO_FLAGS)
                    startActivity(intent)
                    // finishAffinity also closes the activities below this one in the task that
                    // share its affinity.
                    this.finishAffinity()
                    SharedData.loginIntendedForUserActivation = false
                }

                LoginStep.WAIT_FOR_CREDENTIALS -> {
                    finish()
                    SharedData.loginIntendedForUserActivation = true
                }

                else -> {
                }
            }
        }
        viewModel.errorMessage.observe(this){
            // Clearing the message below posts null, which is no new error.
            it ?: return@observe
            Snackbar.make(this.window.decorView.rootView, viewModel.errorMessage.value ?: R.string.shared_something_went_wrong,
                Snackbar.LENGTH_LONG).show()
            viewModel.errorMessage.postValue(null)
            MainScope().launch {
                // Waits 200 ms, then resets the state to NONE and closes the activity.
                delay(200)
                viewModel.loginState.value = LoginStep.NONE
                finish()
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed because handleCallbackIntent reads the activity's intent property;
        // without it the previous callback would be processed again.
        setIntent(intent)
        handleCallbackIntent()
    }




}
