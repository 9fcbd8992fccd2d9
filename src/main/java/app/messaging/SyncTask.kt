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
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.io.model.receive.ServerSettings
import com.quaranix.messenger.android.io.persistence.ChannelStore
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import entity.UnreadMessageCount
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import repository.SocialReactionsRepository

/**
 * One sync run of SyncScope: while signed in, refreshes the signed-in user from the server and
 * stores the user id, the user's global permissions, the Keycloak flag, the reaction kinds and the
 * network's settings, then the user's chat channels with their unread counts and the previews of
 * their last messages,
 * and sends the messages that are still unsent. Errors go to the scope's error handler.
 */
class SyncTask(private val scope: SyncScope) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!scope.sharedPrefsStorage.isLoggedIn()) {
            return
        }
        try {
            val response = scope.apiInterface.me()
            val user = response.body()
            if (response.isSuccessful && user != null) {
                scope.sharedPrefsStorage.setUserId(user.id)
                val features = CoyoApplication.instance.featureRepository
                RunGuardedSyncCoroutine(features) { features.fetch(); FetchKeycloakFeaturesCoroutine(features) {}() }()
                ((CoyoApplication.instance.generatedComponent() as AppComponent).socialReactionsRepositoryProvider.get() as SocialReactionsRepository).launch()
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
        preferenceStore.getBoolean("system_wide_terms_required").set(settings.termsRequired)
        setHasToAgreeTerms(settings.hasToAgreeTerms)
        setBackendVersionInfo(settings.backendVersion)
        setPasswordChangeEnforced(settings.passwordChangeEnforced)
        preferenceStore.getString("key_password_pattern").set(settings.passwordPattern)
        preferenceStore.getBoolean("key_restriction_app_lock").set(settings.appLockRestricted)
        preferenceStore.getString("key_restriction_app_password_complexity").set(settings.appPasswordComplexity)
        preferenceStore.getBoolean("key_forced_biometric_unlock").set(settings.forcedBiometricUnlock)
        preferenceStore.getBoolean("key_chat_file_upload_blocked").set(settings.chatFileUploadBlocked)
        preferenceStore.getBoolean("launchpad_active").set(settings.launchpadActive)
        preferenceStore.getBoolean("key_kudos").set(settings.kudos)
        preferenceStore.getBoolean("key_has_hr_integrated").set(settings.hrIntegrated)
        preferenceStore.getString(FeatureManager.KEY_TIME_OFF_SERVICE_DOMAIN).set(settings.timeOffServiceDomain)
        preferenceStore.getBoolean(FeatureManager.KEY_REACTIONS_ENABLED).set(settings.reactionsEnabled)
        preferenceStore.getBoolean(FeatureManager.KEY_NEW_COLLEAGUES_ENABLED).set(settings.newColleaguesEnabled)
    }

    private suspend fun syncChannels(userId: String) {
        val component = CoyoApplication.instance.generatedComponent() as AppComponent
        val database = component.coyoDatabaseProvider.get() as CoyoDatabase
        val messages = component.messagesDaoWrapperProvider.get() as MessagesDaoWrapper
        val channels = scope.apiInterface.getChannels().body() ?: return
        val store = ChannelStore(database)
        store.saveChannels(channels)
        channels.forEach { store.unreadCounts.upsert(UnreadMessageCount(it.unreadCount.toLong(), it.id, userId)) }
        val app = CoyoApplication.instance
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
