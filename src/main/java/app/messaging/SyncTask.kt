package app.messaging

import app.channel.ChannelMessagesApi
import app.channel.SendMessageRequest
import app.analytics.UserHelper
import app.chat.render.MessagePreviewRenderer
import app.chat.render.NotificationTextFormatter
import app.db.MessagesDaoWrapper
import app.messaging.MessageNotifier.Companion.preview
import app.di.AppComponent
import app.feed.FeatureManager
import data.ContactSync
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.io.model.receive.ServerSettings
import com.quaranix.messenger.android.io.persistence.ChannelStore
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import entity.UnreadMessageCount
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import news.ContentPreferences
import repository.SocialReactionsRepository

/**
 * One sync run of SyncScope: while signed in, refreshes the signed-in user from the server and
 * stores the user id, the user's global permissions, the Keycloak flag, the reaction kinds and the
 * network's settings, then the user's chat channels with their unread counts and the previews of
 * their last messages (and the colleagues, whom the channel list reads with them),
 * and sends the messages that are still unsent. Errors go to the scope's error handler.
 */
class SyncTask(private val scope: SyncScope) : suspend (CoroutineScope) -> Unit {

    /** The app that started this run: a run that outlives it touches no later app's state. */
    private val app = CoyoApplication.instance

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!scope.sharedPrefsStorage.isLoggedIn()) {
            return
        }
        try {
            val response = scope.apiInterface.me()
            val user = response.body()
            if (response.isSuccessful && user != null) {
                scope.sharedPrefsStorage.setUserId(user.id)
                val features = app.featureRepository
                RunGuardedSyncCoroutine(features) { features.fetch(); FetchKeycloakFeaturesCoroutine(features) {}() }()
                ((app.generatedComponent() as AppComponent).socialReactionsRepositoryProvider.get() as SocialReactionsRepository).launch()
                scope.apiInterface.getSettings().body()?.let { store(it) }
                syncChannels(user.id)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            scope.errorHandler.handle(e)
        }
    }

    private fun store(settings: ServerSettings) = with(scope.sharedPrefsStorage) {
        setHasToAgreeTerms(settings.hasToAgreeTerms)
        setBackendVersionInfo(settings.backendVersion)
        setPasswordChangeEnforced(settings.passwordChangeEnforced)
        mapOf("key_password_pattern" to settings.passwordPattern, "key_restriction_app_password_complexity" to settings.appPasswordComplexity,
            FeatureManager.KEY_TIME_OFF_SERVICE_DOMAIN to settings.timeOffServiceDomain).forEach { (key, value) -> preferenceStore.getString(key).set(value) }
        mapOf("system_wide_terms_required" to settings.termsRequired, "key_restriction_app_lock" to settings.appLockRestricted,
            "key_forced_biometric_unlock" to settings.forcedBiometricUnlock, "key_chat_file_upload_blocked" to settings.chatFileUploadBlocked,
            "launchpad_active" to settings.launchpadActive, "key_kudos" to settings.kudos, "key_has_hr_integrated" to settings.hrIntegrated,
            FeatureManager.KEY_REACTIONS_ENABLED to settings.reactionsEnabled, FeatureManager.KEY_NEW_COLLEAGUES_ENABLED to settings.newColleaguesEnabled,
            FeatureManager.KEY_HOME_ENABLED to settings.homeEnabled, FeatureManager.KEY_TIMELINE_ENABLED to settings.timelineEnabled,
            FeatureManager.KEY_SEARCH_ENABLED to settings.searchEnabled, FeatureManager.KEY_CONTACTS_ENABLED to settings.contactsEnabled,
            FeatureManager.KEY_CHANNELS_ENABLED to settings.channelsEnabled, FeatureManager.KEY_FEEDS_ENABLED to settings.feedsEnabled,
            "insights_employee" to settings.insightsEmployee,
            FeatureManager.KEY_TERMS_ENABLED to settings.termsEnabled, FeatureManager.KEY_SOCIAL_BAR_ENABLED to settings.socialBarEnabled,
            FeatureManager.KEY_SHARE_ENABLED to settings.shareEnabled, FeatureManager.KEY_SUBSCRIPTION_ENABLED to settings.subscriptionEnabled,
            FeatureManager.KEY_BOOKMARK_ENABLED to settings.bookmarkEnabled, FeatureManager.KEY_PROFILE_NOTIFICATION to settings.profileNotification,
            "key_mobile_offline" to settings.mobileOffline, "key_translation_enabled" to settings.translationEnabled,
            "key_read_tracking_enabled" to settings.readTrackingEnabled, ContentPreferences.KEY_READ_TRACKING to settings.readTrackingEnabled,
            "system_wide_push_activated" to settings.pushActivated, "mobile_crash_report_active" to settings.crashReportActive,
        ).forEach { (key, on) -> preferenceStore.getBoolean(key).set(on) }
    }

    private suspend fun syncChannels(userId: String) {
        val component = app.generatedComponent() as AppComponent
        val database = component.coyoDatabaseProvider.get() as CoyoDatabase
        val messages = component.messagesDaoWrapperProvider.get() as MessagesDaoWrapper
        val unreadNow = { database.query("SELECT channelId, count FROM unread_message_count WHERE contactId = ?", arrayOf(userId)).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getLong(1) else null }.toMap() } }
        val unreadBefore = unreadNow()
        val channels = scope.apiInterface.getChannels().body() ?: return
        val store = ChannelStore(database)
        (component.contactSyncImplProvider.get() as ContactSync).syncContacts(userId)
        // A channel left or archived while this run's list was on its way stays gone until it changes again.
        store.saveChannels(channels.filter { channel ->
            database.channelDao().findChannel(channel.id).blockingGet()?.takeIf { it.deleted }?.let { channel.updatedId > (it.updatedId ?: 0) } ?: true
        })
        // A count that changed while this run's list was on its way (a read, a socket event) is newer than the list's.
        database.runInTransaction {
            val unread = unreadNow()
            channels.filter { unread[it.id] == unreadBefore[it.id] }.forEach { store.unreadCounts.upsert(UnreadMessageCount(it.unreadCount.toLong(), it.id, userId)) }
        }
        val renderer = MessagePreviewRenderer(NotificationTextFormatter(app.resources), app, component.userHelperProvider.get() as UserHelper)
        channels.forEach { channel ->
            channel.lastMessage?.let { store.setPreview(channel.id, renderer.preview(it, channel.name)) }
        }
        val api = component.channelMessagesApiProvider.get() as ChannelMessagesApi
        for (unsent in messages.unsent()) {
            api.sendMessage(unsent.channelId, SendMessageRequest(unsent.message.orEmpty(), null, unsent.id)).body()
                ?.let { messages.save(listOf(it)) }
        }
    }
}
