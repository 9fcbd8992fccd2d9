/*
 * Keeps the web sign-in state as LiveData that starts at LOGIN. onLoggedIn switches it to
 * LOGGED_IN, and the observing activity treats that change as the cue to close. The view model
 * also owns a CompositeDisposable that is emptied in onCleared.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import common.WebLoginState
import datastore.SharedDataStore
import errors.ViewModelErrorHandler
import interactors.ContactsInteractor
import javax.inject.Inject
import livedata.asLiveData
import manager.ModelSyncer
import manager.PermissionsManager
import manager.SettingsManager
import repository.SocialReactionsRepository
import app.storage.SharedPrefsStorage
import io.reactivex.Scheduler

class WebLoginViewModel @Inject constructor(
    val sharedPrefsStorage: SharedPrefsStorage,
    val schedulerMainThread: Scheduler,
    val apiScheduler: Scheduler,
    val apiInterface: CoyoApiInterface,
    val onboardApiInterface: OnboardApiInterface,
    val contactsInteractor: ContactsInteractor,
    val modelSyncer: ModelSyncer,
    val settingsManager: SettingsManager,
    val permissionManager: PermissionsManager,
    val viewModelErrorHandler: ViewModelErrorHandler,
    val cookieManager: CookieManager,
    val socialReactionsRepository: SocialReactionsRepository,
    val sharedDataStore: SharedDataStore
) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * The initial value is set inside apply, so the first state an observer sees is LOGIN.
     */
    private val _state = MutableLiveData<WebLoginState>().apply {
        value = WebLoginState.LOGIN
    }
    val state = _state.asLiveData()

    /** The web sign-in page's session is stored: the screen closes. */
    fun onLoggedIn() {
        // Setting value works only on the main thread and throws IllegalStateException from any
        // other thread.
        _state.value = WebLoginState.LOGGED_IN
    }

    override fun onCleared() {
        // clear disposes all held subscriptions but leaves the container usable.
        disposables.clear()
    }
}
