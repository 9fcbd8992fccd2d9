package com.quaranix.messenger.android.feature.onboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The sign-in screen's state; the login itself comes with its own issue.
 */
class OnboardingViewModel : ViewModel() {

    val apiErrorEvent = MutableLiveData<Any?>()
    val loginErrorEvent = MutableLiveData<Any?>()
    val validationEvent = MutableLiveData<Any?>()
    val messageEvent = MutableLiveData<Any?>()
}
