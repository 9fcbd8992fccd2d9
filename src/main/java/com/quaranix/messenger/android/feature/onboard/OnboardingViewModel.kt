package com.quaranix.messenger.android.feature.onboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messaging.SyncScope
import app.messaging.SyncTask
import app.storage.SharedPrefsStorage
import com.quaranix.JoDi.engage.android.R
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * The sign-in screens' state: login with user name and password, and the password change.
 */
class OnboardingViewModel(
    val sharedPrefsStorage: SharedPrefsStorage,
    val passwordInteractor: OnboardingRepository,
    val scheduler: Scheduler,
    val syncManager: SyncScope
) : ViewModel() {

    val apiErrorEvent = MutableLiveData<Any?>()
    val loginErrorEvent = MutableLiveData<Any?>()
    val validationEvent = MutableLiveData<Any?>()
    val messageEvent = MutableLiveData<Any?>()

    val loadingState = MutableLiveData<Boolean>()

    /** Set to true once a sign-in has gone through. */
    val loginSucceeded = MutableLiveData<Boolean>()

    /** Set to true once the server has taken a new password. */
    val passwordChanged = MutableLiveData<Boolean>()

    /** Cleared before each password change request. */
    val disposables = CompositeDisposable()

    /** The running Rx requests, disposed with the view model. */
    val subscriptions = CompositeDisposable()

    /**
     * Signs in; callback(showError, messageRes) shows or hides the form's error. An empty field
     * is reported without a request; a refused sign-in also reports the server's message. Once
     * signed in, a sync runs before the sign-in counts as done.
     */
    fun login(username: String, password: String, callback: (Any?, Any?) -> Unit) {
        if (username.isBlank() || password.isBlank()) {
            loadingState.value = false
            callback(true, R.string.auth_login_empty_field_error)
            validationEvent.value = R.string.auth_login_empty_field_error
            return
        }
        loadingState.value = true
        viewModelScope.launch {
            try {
                val refusal = passwordInteractor.login(username, password)
                if (refusal == null) {
                    callback(false, 0)
                    // The route on reads what the sync stores (permissions, settings): it waits for the run
                    syncManager.launch(block = SyncTask(syncManager)).join()
                    loginSucceeded.value = true
                } else {
                    callback(true, R.string.auth_login_error)
                    if (refusal.isNotEmpty()) loginErrorEvent.value = refusal
                }
            } catch (e: Exception) {
                apiErrorEvent.value = e.message ?: e.toString()
            } finally {
                loadingState.value = false
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
        subscriptions.clear()
    }
}
