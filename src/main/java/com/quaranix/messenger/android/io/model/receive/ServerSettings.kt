package com.quaranix.messenger.android.io.model.receive

/** The network's settings for the signed-in user, which the sync stores under the keys the app reads. */
data class ServerSettings(
    val termsRequired: Boolean = false,
    val hasToAgreeTerms: Boolean = false,
    val backendVersion: BackendVersion? = null,
    val passwordChangeEnforced: Boolean = false,
    val passwordPattern: String = "",
    val appLockRestricted: Boolean = false,
    val appPasswordComplexity: String = "LOW",
    val forcedBiometricUnlock: Boolean = false,
    val chatFileUploadBlocked: Boolean = false,
    val launchpadActive: Boolean = false,
    val kudos: Boolean = false,
    val hrIntegrated: Boolean = false,
    val timeOffServiceDomain: String = "",
    val reactionsEnabled: Boolean = false,
    val newColleaguesEnabled: Boolean = false
)
