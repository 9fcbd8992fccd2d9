package com.quaranix.messenger.android.feature.home

import androidx.lifecycle.LiveData
import app.storage.SharedPrefsStorage
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The sign-in session as the home screen follows it: sessionState is whether a user is signed in,
 * emitted at once and on each change while observed.
 */
class SessionManager(private val storage: SharedPrefsStorage) {

    val sessionState: LiveData<Boolean> = object : LiveData<Boolean>() {
        private var subscription: Disposable? = null

        override fun onActive() {
            subscription = storage.rxPreferences.getBoolean(KEY_LOGGED_IN).asObservable()
                .subscribe { postValue(it) }
        }

        override fun onInactive() {
            subscription?.dispose()
        }
    }

    companion object {
        private const val KEY_LOGGED_IN = "logged_in"
    }
}
