package com.quaranix.messenger.android.feature.onboard.sso

/** State the sign-in screens share for the running process. */
object SharedData {

    /** Whether the last SSO answer left the user to finish activating the account with credentials. */
    @JvmStatic
    var loginIntendedForUserActivation: Boolean = false
}
