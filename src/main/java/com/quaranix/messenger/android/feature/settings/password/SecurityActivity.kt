package com.quaranix.messenger.android.feature.settings.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.settings.InactivityWatcher
import app.settings.LockState
import base.BaseActivity
import callbacks.BackPressedCallback
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.main.MainActivity
import kotlinx.coroutines.launch

/**
 * The app lock's screen: with key_force_unlock it asks for the current PIN or password
 * (PasswordFragment in ENTER mode) before the app goes on; back then leaves the app instead.
 * Without it a new one is set (NEW, then REPEAT) and the screen closes.
 */
class SecurityActivity : BaseActivity(R.layout.activity_security) {

    private val forceUnlock: Boolean get() = intent.getBooleanExtra(KEY_FORCE_UNLOCK, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = PasswordFragment().apply { mode = if (forceUnlock) PasswordFragment.Mode.ENTER else PasswordFragment.Mode.NEW }
            supportFragmentManager.beginTransaction().replace(R.id.security_container, fragment).commit()
        }
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(isEnabled = forceUnlock, weakActivity = this))
    }

    /** The right secret was entered: the inactivity watch starts and a forced unlock routes on through the launcher. */
    fun onUnlocked() {
        watchInactivity(applicationContext, component.lockStateProvider.get() as LockState)
        if (forceUnlock) startActivity(
            Intent(this, MainActivity::class.java).putExtras(intent).apply { removeExtra(KEY_FORCE_UNLOCK) }
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    companion object {
        const val KEY_FORCE_UNLOCK = "key_force_unlock"

        /**
         * Runs InactivityWatcher for the unlocked session; when its timeout locks the app again
         * (isUnlocked false), the lock screen opens over whatever shows.
         */
        fun watchInactivity(context: Context, lockState: LockState) {
            if (!lockState.isUnlockedLive.hasObservers()) {
                lockState.isUnlockedLive.observeForever { unlocked ->
                    if (unlocked == false && lockState.hasPasscode()) {
                        context.startActivity(
                            Intent(context, SecurityActivity::class.java).putExtra(KEY_FORCE_UNLOCK, true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    }
                }
            }
            lockState.timeoutJob?.cancel()
            lockState.inactivityCount = 0
            lockState.timeoutJob = lockState.scope.launch { InactivityWatcher(lockState).run(this) }
        }
    }
}
