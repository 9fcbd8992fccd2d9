package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.storage.SharedPrefsStorage

/**
 * Feature switches that come from the server's settings.
 */
class FeatureManager(val sharedPrefsStorage: SharedPrefsStorage) {

    /**
     * The user's profile wants attention (for instance missing fields); the home screen badges it.
     */
    val profileNotificationLevel: LiveData<Boolean> by lazy {
        MutableLiveData(flag(KEY_PROFILE_NOTIFICATION, false))
    }

    fun isHomeEnabled(): Boolean = flag(KEY_HOME_ENABLED, true)

    fun isTimelineEnabled(): Boolean = flag(KEY_TIMELINE_ENABLED, true)

    fun isTimelineDisabled(): Boolean = !isTimelineEnabled()

    val prefsStorage: SharedPrefsStorage get() = sharedPrefsStorage

    fun isForcedBiometricUnlock(): Boolean = sharedPrefsStorage.isForcedBiometricUnlock()

    fun isChatFileUploadBlocked(): Boolean = sharedPrefsStorage.isChatFileUploadBlocked()

    fun isReadyForApp(): Boolean = sharedPrefsStorage.isReadyForApp()

    /** Whether a time-off (HR) service domain is stored for the network. */
    fun hasTimeOffServiceDomain(): Boolean =
        sharedPrefsStorage.preferences.getString(KEY_TIME_OFF_SERVICE_DOMAIN, "").get().isNotEmpty()

    fun isFeedsEnabled(): Boolean = flag(KEY_FEEDS_ENABLED, true)

    fun isChannelsEnabled(): Boolean = flag(KEY_CHANNELS_ENABLED, true)

    fun isSearchEnabled(): Boolean = flag(KEY_SEARCH_ENABLED, true)

    fun isContactsEnabled(): Boolean = flag(KEY_CONTACTS_ENABLED, true)

    fun isTermsFeatureEnabled(): Boolean = flag(KEY_TERMS_ENABLED, true)

    /** The social bar (like, share) shows even where neither liking nor commenting is allowed. */
    fun isSocialBarEnabled(): Boolean = flag(KEY_SOCIAL_BAR_ENABLED, false)

    fun isReactionsEnabled(): Boolean = flag(KEY_REACTIONS_ENABLED, false)

    /** With reactions on, a tap on like toggles the user's reaction instead of a plain like. */
    fun isLikeable(): Boolean = isReactionsEnabled()

    fun isShareEnabled(): Boolean = flag(KEY_SHARE_ENABLED, true)

    fun isSubscriptionEnabled(): Boolean = flag(KEY_SUBSCRIPTION_ENABLED, true)

    fun isBookmarkEnabled(): Boolean = flag(KEY_BOOKMARK_ENABLED, true)

    /** Items may be shared on from the timeline. */
    val isFeatureEnabled: Boolean
        get() = isShareEnabled()

    /** The social bar of a details screen reacts to taps on it as a whole. */
    fun isSocialClickable(): Boolean = isSocialBarEnabled()

    /** The stored server configuration under the name the details screens read. */
    val settings: FeatureConfig get() = config

    private fun flag(key: String, default: Boolean): Boolean =
        sharedPrefsStorage.preferenceStore.getBoolean(key, default).get()

    val storage: SharedPrefsStorage
        get() = sharedPrefsStorage

    val config: FeatureConfig = FeatureConfig(sharedPrefsStorage)

    /**
     * The timeline composer offers its extra entries (kudos) only where the server enables them.
     */
    fun hasComposerFeatures(): Boolean = sharedPrefsStorage.preferences.getBoolean("key_kudos", false).get()

    /**
     * Analytics events are sent only under the server's analytics licence.
     */
    /** The new-colleagues row of the contacts tab. */
    fun isNewColleaguesEnabled(): Boolean = flag(KEY_NEW_COLLEAGUES_ENABLED, false)

    val isAnalyticsEnabled: Boolean
        get() = sharedPrefsStorage.isAnalyticsLicenseAvailable()

    companion object {
        const val KEY_HOME_ENABLED = "feature_home_enabled"
        const val KEY_TIME_OFF_SERVICE_DOMAIN = "time_off_service_domain"
        const val KEY_NEW_COLLEAGUES_ENABLED = "feature_new_colleagues_enabled"
        const val KEY_REACTIONS_ENABLED = "feature_reactions_enabled"
        const val KEY_SHARE_ENABLED = "feature_share_enabled"
        const val KEY_SUBSCRIPTION_ENABLED = "feature_subscription_enabled"
        const val KEY_BOOKMARK_ENABLED = "feature_bookmark_enabled"
        const val KEY_TIMELINE_ENABLED = "feature_timeline_enabled"
        const val KEY_FEEDS_ENABLED = "feature_feeds_enabled"
        const val KEY_CHANNELS_ENABLED = "feature_channels_enabled"
        const val KEY_SEARCH_ENABLED = "feature_search_enabled"
        const val KEY_CONTACTS_ENABLED = "feature_contacts_enabled"
        const val KEY_TERMS_ENABLED = "feature_terms_enabled"
        const val KEY_SOCIAL_BAR_ENABLED = "feature_social_bar_enabled"
        const val KEY_PROFILE_NOTIFICATION = "profile_notification"
    }
}

/**
 * The server's feature configuration as stored at sign-in.
 */
class FeatureConfig(private val sharedPrefsStorage: SharedPrefsStorage) {
    /** In mobile-offline mode the app offers no file transfers. */
    fun isMobileOffline(): Boolean = sharedPrefsStorage.preferences.getBoolean("key_mobile_offline", false).get()

    /** Posts may be machine-translated. */
    fun isTranslationEnabled(): Boolean = sharedPrefsStorage.preferences.getBoolean("key_translation_enabled", false).get()

    /** The time spent reading a post is reported. */
    fun isReadTrackingEnabled(): Boolean = sharedPrefsStorage.preferences.getBoolean("key_read_tracking_enabled", false).get()

    /** Analytics events are sent only under the server's analytics licence. */
    fun isAnalyticsEnabled(): Boolean = sharedPrefsStorage.isAnalyticsLicenseAvailable()
}
