package com.quaranix.messenger.android.feature.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Collects a screen's errors for the screen to show.
 */
class ErrorReporter {
    private val mutableErrors = MutableLiveData<Throwable>()

    val errors: LiveData<Throwable>
        get() = mutableErrors

    fun report(error: Throwable) {
        mutableErrors.postValue(error)
    }
}
