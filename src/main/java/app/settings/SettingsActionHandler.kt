/*
 * Acts on settings events as a function object: with code 0 it takes a SettingsDestination and
 * records analytics, opens screens, URLs or an email draft; with any other code it takes a
 * nullable Boolean and wires the push notification row to view model data and a click handler.
 * Navigation goes through activity.navigator, except the email chooser, which starts from the
 * navigator's context directly.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import app.lifecycle.ObserverWrapper
import app.settings.SettingsDestination.*
import app.ui.ToggleSubscription
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class SettingsActionHandler(
    private val activity: SettingsActivity,
    private val code: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (code) {
            0 -> {
                // arg must be a non-null SettingsDestination; null or another type throws here.
                when (arg as SettingsDestination) {

                    // The top screen is the one shown.
                    SETTINGS -> {}

                    // Only records a click; nothing is opened from here.
                    GDPR -> activity.getAnalyticsTracker().trackSettingsClick()

                    // Records an open event rather than a click and opens nothing.
                    LANGUAGE_AND_REGION ->
                        activity.getAnalyticsTracker().trackSettingsOpen()

                    LOGOUT -> {
                        activity.getAnalyticsTracker().trackSettingsClick()

                        activity.navigator.navigate(Intent(
                            activity.navigator.context,
                            OnBoardingActivity::class.java
                        ).apply {
                            // Together these start onboarding as the root of a fresh task,
                            // dropping every activity in the current one, so Back can't return to
                            // settings.
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                    }

                    LEGAL_NOTE -> {
                        activity.getAnalyticsTracker().trackSettingsClick()

                        // Read straight from the context's resources, unlike the privacy URL
                        // below, which goes through navigator.stringProvider.
                        activity.navigator.openUrl(
                            activity.navigator.context.getString(
                                R.string.legal_info_url
                            )
                        )
                    }

                    TERMS -> {
                        activity.getAnalyticsTracker().trackSettingsClick()

                        activity.navigator.navigate(
                            Intent(
                                activity.navigator.context,
                                AcceptTermsActivity::class.java
                            ).apply {
                                // The receiving screen must read this extra under the same key
                                // string.
                                putExtra("show_only_terms", true)
                            }
                        )
                    }

                    DATA_PROTECTION -> {
                        activity.getAnalyticsTracker().trackSettingsClick()

                        activity.navigator.openUrl(
                            activity.navigator.stringProvider.format(
                                R.string.privacy_policy_url
                            )
                        )
                    }

                    LICENSES -> {
                        activity.getAnalyticsTracker().trackSettingsClick()

                        // Opens the license list screen of the Play services OSS licenses library.
                        activity.navigator.navigate(
                            Intent(
                                activity.navigator.context,
                                OssLicensesMenuActivity::class.java
                            )
                        )
                    }

                    FEEDBACK -> {
                        activity.getAnalyticsTracker().trackSettingsClick()

                        val navigator = activity.navigator
                        // SENDTO with a mailto: URI limits handlers to email apps.
                        val intent = Intent("android.intent.action.SENDTO")
                        val context = navigator.context
                        val address =
                            context.getString(R.string.feedback_email)
                                ?: "feedback@vendor.example"
                        intent.type = "text/plain"
                        intent.data = Uri.parse("mailto:")
                        // EMAIL expects an array of addresses, even for one recipient.
                        intent.putExtra("android.intent.extra.EMAIL", arrayOf(address))
                        intent.putExtra(
                            "android.intent.extra.SUBJECT",
                            context.resources?.getString(
                                R.string.feedback_subject,
                                context.getString(R.string.app_name)
                            )
                        )
                        // Arguments fill feedback_body's placeholders in order: manufacturer,
                        // model, OS release, app name, two fixed literals and the session
                        // description; the resource must expect these seven values in this order.
                        intent.putExtra(
                            "android.intent.extra.TEXT",
                            context.resources?.getString(
                                R.string.feedback_body,
                                Build.MANUFACTURER,
                                Build.MODEL,
                                Build.VERSION.RELEASE,
                                context.getString(R.string.app_name) ?: "",
                                "6.43.0",
                                2090884888,
                                navigator.session.getDescription()
                            )
                        )
                        // The chooser appears on every send, even when a default email app is set,
                        // titled with shared_choose_app.
                        context.startActivity(
                            Intent.createChooser(
                                intent,
                                context.getString(R.string.shared_choose_app)
                            )
                        )
                    }

                    CONTENT_LANGUAGE -> {
                        // Unlike the other destinations, no analytics event is recorded.
                        activity.navigator.navigate(
                            Intent(
                                activity.navigator.context,
                                LanguageActivity::class.java
                            )
                        )
                    }
                }
            }

            else -> {
                // A null arg returns without wiring anything; a non-Boolean value throws.
                val enabled = arg as Boolean? ?: return

                // Inside apply, this is the push notifications row binding, handed to each
                // subscription.
                activity.getBinding().pushNotificationsLayout.apply {
                    // Observers are tied to the activity's lifecycle; each call adds another set,
                    // earlier ones staying active until the activity is destroyed.
                    activity.getViewModel().pushNotificationsTitle
                        .observe(
                            activity,
                            ObserverWrapper(15, OnClickSubscription(this, 0))
                        )

                    activity.getViewModel().pushNotificationsSubtitle
                        .observe(
                            activity,
                            ObserverWrapper(15, OnClickSubscription(this, 1))
                        )

                    // The toggle state captured here is the one from this call; a later value
                    // needs another invocation.
                    activity.getViewModel().pushDisabledMessage
                        .observe(
                            activity,
                            ObserverWrapper(
                                15,
                                ToggleSubscription(enabled, code = 1, this)
                            )
                        )

                    // Tapping the row runs SettingsClickListener code 1, which opens the system
                    // notification settings for the app.
                    root.setOnClickListener(SettingsClickListener(activity, 1))
                }
            }
        }
    }
}
