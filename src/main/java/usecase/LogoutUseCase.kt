package usecase

import app.home.section.deletePushToken
import app.storage.SharedPrefsStorage
import com.google.firebase.messaging.FirebaseMessaging
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Signs the user out: drops the push token, ends the server session, then drops the stored
 * tokens, session cookies, permissions, sync markers and the local database, so the next start
 * routes to the sign-in.
 */
class LogoutUseCase(
    private val onboardApi: OnboardApiInterface,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val coyoDatabase: CoyoDatabase,
    private val ioScheduler: Scheduler
) {

    /**
     * The local data is cleared even when the server can't be reached or no longer knows the
     * session, so signing out works offline too.
     */
    fun logout(): Completable = Completable.create { FirebaseMessaging.getInstance().deletePushToken(sharedPrefsStorage, it::onComplete) }
        .andThen(onboardApi.endSession())
        .ignoreElements()
        .onErrorComplete()
        .andThen(Completable.fromAction { clearLocalData() })
        .subscribeOn(ioScheduler)

    fun clearLocalData() {
        sharedPrefsStorage.clearSession()
        sharedPrefsStorage.clearGlobalPermissions()
        sharedPrefsStorage.clearContactSyncMarkers()
        sharedPrefsStorage.clearChannelSyncMarkers()
        coyoDatabase.clearAll()
    }
}
