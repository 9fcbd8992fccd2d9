/*
 * Handles taps on settings screen views, chosen by code: 0 closes the activity, 1 and 2 open
 * system notification settings or the security screen, and the rest post a SettingsDestination to
 * the view model's screenState for observers to act on.
 */
package app.settings

import android.content.Intent
import android.view.View
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity

class SettingsClickListener(
    private val activity: SettingsActivity,
    private val code: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (code) {

            0 -> activity.finish()

            1 -> {
                val navigator = activity.navigator
                val info = activity.applicationInfo

                navigator.context.startActivity(
                    Intent().apply {
                        // Older Android versions read app_package and app_uid, newer ones the
                        // provider extra, so all three are set; the package literal must match the
                        // installed application id.
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra(
                            "app_package",
                            "com.quaranix.JoDi.engage.android"
                        )
                        putExtra("app_uid", info.uid)
                        putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            "com.quaranix.JoDi.engage.android"
                        )
                    }
                )
            }

            2 -> {
                val navigator = activity.navigator
                // Same check as LockState.hasPasscode: any non-empty stored password counts as
                // set.
                val hasPassword =
                    activity.sharedPrefsStorage.getEncryptedLockPassword().isNotEmpty()

                navigator.navigate(
                    Intent(navigator.context, SecurityActivity::class.java)
                        .apply {
                            putExtra(
                                "key_force_unlock",
                                hasPassword
                            )
                        }
                )
            }

            3 -> {
                // postValue delivers on the main thread later, so observers see the destination
                // after this click returns.
                activity.getViewModel().screenState.postValue(
                    SettingsDestination.FEEDBACK
                )
            }

            4 -> {
                activity.getViewModel().screenState.postValue(
                    SettingsDestination.LICENSES
                )
            }

            else -> {
                // Any code not matched above lands here, for example 5 or -1.
                activity.getViewModel().screenState.postValue(
                    SettingsDestination.CONTENT_LANGUAGE
                )
            }
        }
    }
}
