/*
 * Wraps one SharedPreferences file in an RxSharedPreferences store and offers typed getters and
 * setters for session, server, app-lock, terms and feature settings, most of them bound to a fixed
 * key from the companion object. Most reads go to the store on every call, so nothing is cached
 * here, except the user agent, which is built once. A few observables also emit the stored
 * permission set each time it changes. Social reactions and the backend version are stored as
 * Moshi JSON strings and parsed again on each read. Several members are aliases of one getter, and
 * explicit JVM names keep their getters from clashing with the get functions.
 */
package app.storage

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.BackendVersion
import com.quaranix.messenger.android.io.model.receive.SocialReaction
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.firebase.FirebaseApp
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable

/**
 * resources supplies the user-agent header text and the flag that controls whether the Firebase
 * project id is appended; moshi converts the JSON-valued keys.
 */
@Suppress("TooManyFunctions")
class SharedPrefsStorage(
    private val sharedPreferences: SharedPreferences,
    private val resources: Resources,
    private val moshi: Moshi
) {
    /**
     * Every accessor below builds a Preference from this store for its key. The type and default
     * passed there decide what a missing value reads as, so the getter and setter for one key must
     * use the same type.
     */
    val preferenceStore = RxSharedPreferences.create(sharedPreferences)
    val preferences: RxSharedPreferences get() = preferenceStore
    /**
     * Created on first access and wraps this same store, so it sees the same values.
     */
    val rxPreferences: RxPreferences by lazy { RxPreferences(preferenceStore) }
    private val userIdObservable: Observable<String> = preferenceStore.getString(KEY_USER_ID, "").asObservable()
    private val clientIdObservable: Observable<String> = preferenceStore.getString(KEY_CLIENT_ID, "").asObservable()
    private val permissionsSetObservable: Observable<Set<String>> =
        preferenceStore.getStringSet(KEY_GLOBAL_PERMISSIONS).asObservable()
    /**
     * asObservable emits the current set on subscribe and again after each change to the key. Each
     * emitted set of strings is mapped to a HashSet of parsed Permission values, so subscribers
     * follow setGlobalPermissions and clearGlobalPermissions.
     */
    val permissionsMappedObservable: Observable<Set<Permission>> = permissionsSetObservable
            .map {
                it.mapTo(hashSetOf()) { permissionKey ->
                    Permission.parse(permissionKey)
                }
            }
    /**
     * Emits true while the stored set contains the matching key. For example, the set {"LIKE"}
     * gives false here and true on likePermissionObservable.
     */
    private val createCommentPermissionObservable: Observable<Boolean> = permissionsSetObservable
            .map { it.contains(CREATE_COMMENT_PERMISSION) }
    val likePermissionObservable: Observable<Boolean> = permissionsSetObservable
            .map { it.contains(LIKE_PERMISSION) }

    // Falls back to a device description when the system provides no http agent
    val userAgent: String = (System.getProperty("http.agent")
        ?: "Android API ${Build.VERSION.SDK_INT}, ${Build.DEVICE}, ${Build.MODEL}") +
        "  " + resources.getString(R.string.user_agent_header) + " 6.43.0 (2090884888)"
    val userAgentString: String get() = userAgent

    /**
     * The userAgent property already compiles to a JVM method named getUserAgent, so this function
     * needs a different JVM name. Kotlin callers see no difference.
     */
    @JvmName("userAgentText")
    fun getUserAgent(): String = userAgent

    /**
     * Returns null both when nothing is stored (a blank string) and when the stored JSON is the
     * literal null. Malformed JSON makes the Moshi adapter throw instead.
     */
    fun getSocialReactions(): List<SocialReaction>? {
        val type = Types.newParameterizedType(List::class.java, SocialReaction::class.java)
        val socialReactionsJson = preferenceStore.getString(SOCIAL_REACTIONS_LIST, "").get()
        return if (socialReactionsJson.isNotBlank()) {
            moshi.adapter<List<SocialReaction>>(type).fromJson(socialReactionsJson)
        } else null
    }

    /**
     * Returns the default, an empty string, until a token is stored and again after clearSession.
     */
    fun getAccessToken(): String = preferenceStore.getString(KEY_ACCESS_TOKEN, "").get()
    fun setAccessToken(value: String) = preferenceStore.getString(KEY_ACCESS_TOKEN, "").set(value)

    fun getUserId(): String = preferenceStore.getString(KEY_USER_ID, "").get()

    fun currentUserId(): String = getUserId()

    /** The signed-in user's id, as the settings screen reads it. */
    val userId: String
        /**
         * The userId getter would compile to getUserId and clash with the function of that name,
         * so it gets its own JVM name.
         */
        @JvmName("userIdValue") get() = getUserId()

    /** The app-lock settings are offered when the network asks for the app lock or a lock password is set. */
    fun isSecurityAvailable(): Boolean = isAppLockRestricted() || getEncryptedLockPassword().isNotEmpty()

    /** The session in one line for a feedback mail: domain and user id. */
    fun getDescription(): String = getDomain() + " / " + getUserId()

    /** The server's host name, which relative addresses resolve against. */
    fun backendHost(): String = getDomain()

    /** The host the web pages (such as the web sign-in) are served from. */
    fun getEngineUrl(): String = getDomain()

    /**
     * Reads 0 when the key has never been written.
     */
    fun getInvalidAppUnlockAttempts(): Int = preferenceStore.getInteger(KEY_USER_INVALID_APP_UNLOCK_ATTEMPTS, 0).get()

    /**
     * Reads the stored set at the moment of the call, while the observables above push later
     * changes.
     */
    fun hasCreateCommentPermission(): Boolean = getGlobalPermissions().contains(CREATE_COMMENT_PERMISSION)

    fun hasLikePermission(): Boolean = getGlobalPermissions().contains(LIKE_PERMISSION)

    /** The user may like (and react to) content. */
    fun isLikingEnabled(): Boolean = hasLikePermission()

    /** The user may write comments. */
    fun isCommentingEnabled(): Boolean = hasCreateCommentPermission()

    fun setUserId(value: String) = preferenceStore.getString(KEY_USER_ID, "").set(value)
    /**
     * backendHost, getEngineUrl, getDescription and isReviewAppTermsAccepted all derive from this
     * value, so changing the domain changes all of them.
     */
    fun getDomain(): String = preferenceStore.getString(KEY_DOMAIN, "").get()
    fun setDomain(value: String) = preferenceStore.getString(KEY_DOMAIN, "").set(value)
    fun domain(): String = getDomain()

    /**
     * Same getter clash as userId, here with getDomain; the same holds for contentLanguage below.
     */
    @get:JvmName("domainText")
    val domain: String get() = getDomain()

    fun getContentLanguage(): String = preferenceStore.getString(KEY_CONTENT_LANGUAGE, "").get()

    @get:JvmName("contentLanguageText")
    val contentLanguage: String get() = getContentLanguage()

    fun setContentLanguage(value: String) = preferenceStore.getString(KEY_CONTENT_LANGUAGE, "").set(value)

    fun getCsrfToken(): String = preferenceStore.getString(KEY_CSRF_TOKEN, "").get()
    fun setCsrfToken(value: String) = preferenceStore.getString(KEY_CSRF_TOKEN, "").set(value)

    /**
     * getApiContext defaults to "web", so with no stored value isWebContext is true and
     * isApiContext is false. Any other stored string makes both false.
     */
    fun isWebContext() = getApiContext() == API_CONTEXT_WEB
    fun isApiContext() = getApiContext() == API_CONTEXT_API
    fun getApiContext(): String = preferenceStore.getString(KEY_API_CONTEXT, API_CONTEXT_WEB).get()

    fun getEncryptedIv(): String = preferenceStore.getString(KEY_ENCRYPTED_IV, "").get()

    /**
     * isSecurityAvailable counts any non-empty value here as a set lock password.
     */
    fun getEncryptedLockPassword(): String = preferenceStore.getString(KEY_ENCRYPTED_LOCK_PASSWORD, "").get()
    fun setEncryptedLockPassword(value: String) = preferenceStore.getString(KEY_ENCRYPTED_LOCK_PASSWORD, "").set(value)

    fun getEncryptedSalt(): String = preferenceStore.getString(KEY_ENCRYPTED_SALT, "").get()

    fun isPasswordChangeEnforced(): Boolean = preferenceStore.getBoolean(KEY_ENFORCE_PASSWORD_CHANGE, false).get()

    fun setPasswordChangeEnforced(value: Boolean) = preferenceStore.getBoolean(KEY_ENFORCE_PASSWORD_CHANGE, false).set(value)

    fun isForcedBiometricUnlock(): Boolean = preferenceStore.getBoolean(KEY_FORCED_BIOMETRIC_UNLOCK, false).get()

    fun isBiometricUnlockEnabled(): Boolean = preferenceStore.getBoolean(KEY_BIOMETRIC_UNLOCK_ENABLED, false).get()

    fun setBiometricUnlockEnabled(value: Boolean) = preferenceStore.getBoolean(KEY_BIOMETRIC_UNLOCK_ENABLED, false).set(value)

    val readAllNotificationToastCount: Int get() = preferenceStore.getInteger(READ_ALL_NOTIFICATION_TOAST_COUNT, 0).get()

    fun isChatFileUploadBlocked(): Boolean = preferenceStore.getBoolean(KEY_CHAT_FILE_UPLOAD_BLOCKED, false).get()

    /**
     * Without a given default, rx-preferences reads a missing key as an empty set.
     */
    fun getGlobalPermissions(): Set<String> = preferenceStore.getStringSet(KEY_GLOBAL_PERMISSIONS).get()

    fun permissions(): Set<String> = getGlobalPermissions()

    fun getPermissions(): Set<String> = getGlobalPermissions()

    /**
     * Replaces the whole set, and the permission observables then emit the new value.
     */
    fun setGlobalPermissions(value: Set<String>) = preferenceStore.getStringSet(KEY_GLOBAL_PERMISSIONS).set(value)

    fun setProfileFields(value: String) = preferenceStore.getString(KEY_PROFILE_FIELDS, "").set(value)

    fun getProfileFields(): String = preferenceStore.getString(KEY_PROFILE_FIELDS, "").get()

    /**
     * While the review-domain terms count as accepted, the flag is forced to true whatever value
     * is passed. Otherwise value is stored as given; for example, on an ordinary domain, false
     * stores false.
     */
    fun setHasToAgreeTerms(value: Boolean) {
        if (isReviewAppTermsAccepted()) {
            preferenceStore.getBoolean(KEY_HAS_TO_AGREE_TERMS, false).set(true)
        } else {
            preferenceStore.getBoolean(KEY_HAS_TO_AGREE_TERMS, false).set(value)
        }
    }

    /**
     * True only when the domain contains the review substring. In that case REVIEW_TERMS_OF_USE is
     * read with a default of true, so a key that was never written counts as accepted. Any other
     * domain gives false without reading the key.
     */
    fun isReviewAppTermsAccepted(): Boolean {
        return if (getDomain().contains(REVIEW_ENVIRONMENT_DOMAIN_SUBSTRING)) {
            preferenceStore.getBoolean(REVIEW_TERMS_OF_USE, true).get()
        } else {
            false
        }
    }

    fun isSystemWideTermsRequired(): Boolean = preferenceStore.getBoolean(KEY_SYSTEM_WIDE_TERMS_REQUIRED, false).get()
    /**
     * For example, if terms are required and the domain is not a review domain, this gives true.
     * On a review domain where the key is unset, it gives false.
     */
    fun shouldAcceptTerms(): Boolean = isSystemWideTermsRequired() && !isReviewAppTermsAccepted()

    /**
     * Needs a logged-in session plus one of two conditions: review terms accepted, or both the
     * has-to-agree flag and the system-wide requirement set. For example, logged in with the flag
     * true, the requirement false and an ordinary domain gives false.
     */
    fun isReadyForApp(): Boolean {
        return if (isLoggedIn()) {
            isReviewAppTermsAccepted() ||
                (preferenceStore.getBoolean(KEY_HAS_TO_AGREE_TERMS, false).get() && isSystemWideTermsRequired())
        } else {
            false
        }
    }

    fun isSsoLogin(): Boolean = preferenceStore.getBoolean(KEY_SSO_LOGIN, false).get()

    fun isKeycloakEnabled(): Boolean = preferenceStore.getBoolean(KEY_KEYCLOAK_ENABLED, false).get()

    fun isLoggedIn(): Boolean = preferenceStore.getBoolean(KEY_LOGGED_IN, false).get()

    /**
     * Stored as a set, so duplicates are dropped and order is lost: ["de","en","de"] reads back as
     * two entries in no fixed order.
     */
    fun setActiveLanguages(value: List<String>) = preferenceStore.getStringSet(KEY_ACTIVE_LANGUAGES).set(value.toSet())

    fun getActiveLanguages(): List<String> =
        preferenceStore.getStringSet(KEY_ACTIVE_LANGUAGES, emptySet()).get().toList()

    /**
     * Private, so the cookie set changes only through addCookie, or is removed by clearSession.
     */
    private fun setCookies(value: List<String>) = preferenceStore.getStringSet(KEY_COOKIES).set(value.toSet())

    fun getCookies(): List<String> =
        preferenceStore.getStringSet(KEY_COOKIES, emptySet()).get().toList()

    val cookies: List<String>
        /**
         * Same getter clash as userId, here with getCookies.
         */
        @JvmName("storedCookies") get() = getCookies()

    val token: String get() = getAccessToken()

    /**
     * The cookie name is everything before the first '='. For "sid=abc" the name is "sid", and
     * every stored entry named "sid" is replaced by "sid=abc". Without '=', the whole
     * string is used as the name.
     */
    fun addCookie(newCookie: String) {
        val newCookieName = newCookie.substringBefore("=")
        val cookies: MutableSet<String> = getCookies().toMutableSet()
        cookies.removeAll { it.substringBefore("=") == newCookieName }
        cookies.add(newCookie)

        // Passes through a set again, so getCookies may return the entries in a different order
        // than before.
        setCookies(cookies.toList())
    }

    /**
     * A null version does not clear anything; the JSON stored earlier stays in place.
     */
    fun setBackendVersionInfo(backendVersion: BackendVersion?) {
        backendVersion?.let {
            preferenceStore.getString(KEY_BACKEND_VERSION_INFO, "").set(
                moshi.adapter(BackendVersion::class.java).toJson(it)
            )
        }
    }

    /**
     * A blank value means nothing was stored. Malformed JSON makes the Moshi adapter throw.
     */
    fun getBackendVersion(): BackendVersion? {
        val backendVersionJson = preferenceStore.getString(KEY_BACKEND_VERSION_INFO, "").get()
        return if (backendVersionJson.isNotBlank()) {
            moshi.adapter(BackendVersion::class.java).fromJson(backendVersionJson)
        } else null
    }

    /**
     * False when no version is stored. The effective rule accepts any major above 21, 21.2 with
     * patch 2 or higher, 21 with minor above 2, and 18 with minor 10 or higher. For example,
     * 21.2.1 and 18.9.5 give false, while 21.3.0 and 18.10.0 give true.
     */
    fun isBackendVersionSupported(): Boolean = getBackendVersion()?.let {
        //support 21.2.2 and newer
        //support 21.3.x and newer
        //support 22.x.x and newer
        //support 18.10.x and newer 18.x releases
        (it.major > 21) ||
            (it.major == 21 && it.minor == 2 && it.patch >= 2) ||
            (it.major == 21 && it.minor > 2) ||
            (it.major == 18 && it.minor == 10 && it.patch >= 3) ||
            (it.major == 18 && it.minor >= 10)
    } ?: false

    fun isAppLockRestricted(): Boolean = preferenceStore.getBoolean(KEY_RESTRICTION_APP_LOCK, false).get()

    /**
     * Returns "LOW" when the key has never been written.
     */
    fun getAppPasswordComplexity(): String = preferenceStore.getString(KEY_RESTRICTION_APP_PASSWORD_COMPLEXITY, "LOW").get()

    fun setTenant(value: String) = preferenceStore.getString(KEY_TENANT, "").set(value)

    fun setRefreshToken(value: String) = preferenceStore.getString(KEY_REFRESH_TOKEN, "").set(value)
    fun getRefreshToken(): String = preferenceStore.getString(KEY_REFRESH_TOKEN, "").get()

    /**
     * A null argument is ignored and keeps the previous list. An empty list is stored as JSON and
     * reads back as an empty list, not null.
     */
    fun setSocialReactions(socialReactions: List<SocialReaction>?) {
        if (socialReactions != null) {
            val type = Types.newParameterizedType(List::class.java, SocialReaction::class.java)
            preferenceStore.getString(SOCIAL_REACTIONS_LIST, "").set(
                moshi.adapter<List<SocialReaction>>(type).toJson(socialReactions)
            )
        }
    }

    fun setLoggedIn(value: Boolean) = preferenceStore.getBoolean(KEY_LOGGED_IN, false).set(value)

    /**
     * FirebaseApp.getInstance throws if the default app was never initialized, so with the flag
     * on, Firebase must be set up before this call. For example, token "t" with project "p" gives
     * "t@p".
     */
    fun getFirebaseToken(): String {
        return preferenceStore.getString(KEY_FIREBASE_TOKEN, "").get().let {
            // Only append if boolean R.bool.should_append_firebase_project_id is true
            if (resources.getBoolean(R.bool.should_append_firebase_project_id)) {
                it + "@" + FirebaseApp.getInstance().options.projectId
            } else {
                it
            }
        }
    }

    /** The push token stored under "firebase_token"; null removes it. */
    var pushToken: String?
        get() = preferenceStore.getString(KEY_FIREBASE_TOKEN, "").get().ifEmpty { null }
        set(value) = preferenceStore.getString(KEY_FIREBASE_TOKEN, "").run { if (value == null) delete() else set(value) }

    /**
     * Removes only the session keys. Domain, permissions, tenant, language, terms flags and the
     * push token stay, so the server setting survives a sign-out. isLoggedIn and isReadyForApp
     * read false afterwards.
     */
    fun clearSession() {
        preferenceStore.getString(KEY_ACCESS_TOKEN, "").delete()
        preferenceStore.getString(KEY_REFRESH_TOKEN, "").delete()
        preferenceStore.getString(KEY_SESSION_COOKIE, "").delete()
        preferenceStore.getString(KEY_USER_ID, "").delete()
        preferenceStore.getString(KEY_SLUG, "").delete()
        preferenceStore.getString(KEY_CSRF_TOKEN, "").delete()
        preferenceStore.getStringSet(KEY_COOKIES).delete()
        preferenceStore.getBoolean(KEY_LOGGED_IN, false).delete()
        preferenceStore.getBoolean(KEY_SSO_LOGIN, false).delete()
        preferenceStore.getBoolean(KEY_SERVER_SUPPORTS_KEYCLOAK_CALLBACK, false).delete()
    }

    /**
     * Reads false until the key is written.
     */
    fun isAnalyticsLicenseAvailable(): Boolean =
        preferenceStore.getBoolean(KEY_ANALYTICS_LICENSE_AVAILABLE, false).get()

    /**
     * Whether the home screen's timeline, channels and colleagues tabs show their badge.
     */
    fun getHomepageTitle(): Boolean = preferenceStore.getBoolean(KEY_HOMEPAGE_BADGE, false).get()
    /**
     * Like the getter above, each reads false when its key is unset.
     */
    fun getGroupfeedTitle(): Boolean = preferenceStore.getBoolean(KEY_GROUPFEED_BADGE, false).get()
    fun getCoyomoTab(): Boolean = preferenceStore.getBoolean(KEY_COYOMO_BADGE, false).get()

    fun isWidgetLayoutEnabled(): Boolean =
        preferenceStore.getBoolean(KEY_SHOW_WIDGET_LAYOUT_ENABLED, false).get()

    /**
     * delete removes the key whatever type the Preference was built with, so the Boolean type used
     * here does not matter for the string-set key. Also removes the launchpad animation flag.
     */
    fun clearGlobalPermissions() {
        preferenceStore.getBoolean(KEY_GLOBAL_PERMISSIONS, false).delete()
        preferenceStore.getBoolean(LAUNCHPAD_ANIMATION, false).delete()
    }

    /**
     * Removes the contact sync range keys and the zip-sync flag, so later reads of them find no
     * stored value.
     */
    fun clearContactSyncMarkers() {
        preferenceStore.getString(contactSyncMinMarker).delete()
        preferenceStore.getString(contactSyncMaxMarker).delete()
        preferenceStore.getString(KEY_CONTACT_SYNC_BY_ZIP_DONE).delete()
    }

    /**
     * Both database migrations call this, so the channel marker keys are gone after either
     * upgrade.
     */
    fun clearChannelSyncMarkers() {
        preferenceStore.getString(channelSyncMinMarker).delete()
        preferenceStore.getString(channelSyncMaxMarker).delete()
    }

    /**
     * These strings are the keys stored on disk. Changing a value orphans data stored under the
     * old key, and every accessor of one key must use the same type.
     */
    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_HOMEPAGE_BADGE = "key_homepage_badge"
        private const val KEY_GROUPFEED_BADGE = "key_groupfeed_badge"
        private const val KEY_COYOMO_BADGE = "key_coyomo_badge"
        private const val KEY_CLIENT_ID = "client_id"
        private const val KEY_GLOBAL_PERMISSIONS = "global_permissions"
        private const val SOCIAL_REACTIONS_LIST = "social_reactions_list"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_SESSION_COOKIE = "session_cookie"
        private const val KEY_SLUG = "slug"
        private const val KEY_CSRF_TOKEN = "csrf_token"
        private const val KEY_COOKIES = "cookies"
        private const val KEY_USER_INVALID_APP_UNLOCK_ATTEMPTS = "key_user_invalid_app_unlock_attempts"
        private const val CREATE_COMMENT_PERMISSION = "CREATE_COMMENT"
        private const val LIKE_PERMISSION = "LIKE"
        private const val KEY_DOMAIN = "domain"
        private const val KEY_CONTENT_LANGUAGE = "key_content_language"
        private const val KEY_API_CONTEXT = "api_context"
        /**
         * Default for KEY_API_CONTEXT, which makes web the context when nothing is stored.
         */
        private const val API_CONTEXT_WEB = "web"
        private const val API_CONTEXT_API = "api"
        private const val KEY_ENCRYPTED_IV = "key_encrypted_iv"
        private const val KEY_ENCRYPTED_LOCK_PASSWORD = "key_encrypted_lock_password"
        private const val KEY_ENCRYPTED_SALT = "key_encrypted_salt"
        private const val KEY_ENFORCE_PASSWORD_CHANGE = "enforce_password_change"
        private const val KEY_FORCED_BIOMETRIC_UNLOCK = "key_forced_biometric_unlock"
        private const val KEY_BIOMETRIC_UNLOCK_ENABLED = "key_biometric_unlock_enabled"
        private const val READ_ALL_NOTIFICATION_TOAST_COUNT = "read_all_notification_toast_count"
        private const val KEY_CHAT_FILE_UPLOAD_BLOCKED = "key_chat_file_upload_blocked"
        private const val KEY_PROFILE_FIELDS = "profile_fields"
        private const val KEY_HAS_TO_AGREE_TERMS = "has_to_agree_terms"
        /**
         * Matched with contains against the stored domain, so any host that includes this text
         * counts as the review environment.
         */
        private const val REVIEW_ENVIRONMENT_DOMAIN_SUBSTRING = "mobilereview.example"
        private const val REVIEW_TERMS_OF_USE = "REVIEW_TERMS_OF_USE"
        private const val KEY_SYSTEM_WIDE_TERMS_REQUIRED = "system_wide_terms_required"
        private const val KEY_SSO_LOGIN = "sso_login"
        private const val KEY_SERVER_SUPPORTS_KEYCLOAK_CALLBACK = "key_sso_callback_supported"
        private const val KEY_KEYCLOAK_ENABLED = "key_keycloak_enabled"
        private const val KEY_LOGGED_IN = "logged_in"
        private const val KEY_ACTIVE_LANGUAGES = "active_languages"
        private const val KEY_BACKEND_VERSION_INFO = "backend_version_info"
        private const val KEY_RESTRICTION_APP_LOCK = "key_restriction_app_lock"
        private const val KEY_RESTRICTION_APP_PASSWORD_COMPLEXITY = "key_restriction_app_password_complexity"
        private const val KEY_TENANT = "key_tenant"
        private const val KEY_FIREBASE_TOKEN = "firebase_token"
        private const val KEY_ANALYTICS_LICENSE_AVAILABLE = "coyo_analytics_license_available"
        private const val KEY_SHOW_WIDGET_LAYOUT_ENABLED = "engage_show_widget_layout_enabled"
        private const val LAUNCHPAD_ANIMATION = "launchpad_animation"
        private const val KEY_CONTACT_SYNC_BY_ZIP_DONE = "key_contact_sync_by_zip_done"
        /**
         * The clear functions delete these marker keys through string Preferences.
         */
        private const val contactSyncMinMarker = "contact-sync-marker-min"
        private const val contactSyncMaxMarker = "contact-sync-marker-max"
        private const val channelSyncMinMarker = "channel-sync-marker-min"
        private const val channelSyncMaxMarker = "channel-sync-marker-max"
    }
}
