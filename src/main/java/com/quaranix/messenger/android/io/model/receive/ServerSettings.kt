package com.quaranix.messenger.android.io.model.receive

/**
 * The network's settings for the signed-in user, which the sync stores under the keys the app reads;
 * a setting the server leaves out keeps the app's default.
 */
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
    val newColleaguesEnabled: Boolean = false,
    val homeEnabled: Boolean = true,
    val timelineEnabled: Boolean = true,
    val searchEnabled: Boolean = true,
    val contactsEnabled: Boolean = true,
    val channelsEnabled: Boolean = true,
    val feedsEnabled: Boolean = true,
    val insightsEmployee: Boolean = false,
    val termsEnabled: Boolean = true,
    val socialBarEnabled: Boolean = false,
    val shareEnabled: Boolean = true,
    val subscriptionEnabled: Boolean = true,
    val bookmarkEnabled: Boolean = true,
    val profileNotification: Boolean = false,
    val mobileOffline: Boolean = false,
    val translationEnabled: Boolean = false,
    val readTrackingEnabled: Boolean = false,
    val pushActivated: Boolean = true,
    val crashReportActive: Boolean = true
)
