package app.error

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import logging.AppLogger

/**
 * The app-wide reaction to session and server errors: an unauthorized session signs the user out
 * to the sign-in screen, maintenance is published in errors (the web session's interceptor clears
 * it at the next successful answer), an outdated client opens the update screen.
 */
class ErrorHandler(
    private val context: Context,
    private val sharedPrefsStorage: SharedPrefsStorage
) {
    val errors = MutableLiveData<ErrorCode?>()

    fun handle(errorCode: ErrorCode) {
        when (errorCode) {
            ErrorCode.UNAUTHORIZED -> {
                sharedPrefsStorage.clearSession()
                open(ON_BOARDING_ACTIVITY)
            }
            ErrorCode.SERVER_MAINTENANCE -> errors.postValue(errorCode)
        }
    }

    fun handle(throwable: Throwable) {
        when {
            throwable is AppUpdateForcedException -> open(ENFORCE_APP_UPDATE_ACTIVITY)
            throwable == TokenRefreshFailedException -> handle(ErrorCode.UNAUTHORIZED)
            else -> AppLogger.w("Unhandled error: $throwable")
        }
    }

    fun handleException(exception: Exception) = handle(exception)

    fun handleError(throwable: Throwable) = handle(throwable)

    private fun open(activity: String) {
        context.startActivity(
            Intent().setClassName(context, activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    companion object {
        private const val ON_BOARDING_ACTIVITY = "com.quaranix.messenger.android.feature.onboard.OnBoardingActivity"
        private const val ENFORCE_APP_UPDATE_ACTIVITY = "com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity"
    }
}
