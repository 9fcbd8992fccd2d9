/*
 * Coroutine body that loads translations with the activity's resources, passing
 * LaunchCallback(activity, 1) as the callback.
 */
package app.launch

import logging.CrashlyticsLogWriter
import com.quaranix.messenger.android.feature.main.MainActivity
import kotlinx.coroutines.CoroutineScope

class TranslationsLoadJob(
    val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.translationsRepository.loadTranslations(
                activity.resources,
                LaunchCallback(activity, 1)
            )
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            // Any Exception is logged and recorded remotely only when the writer is enabled; the
            // cast throws outside the try if crashProxy is not a CrashlyticsLogWriter.
            val crashProxy = activity.crashProxy as CrashlyticsLogWriter
            if (crashProxy.enabled) {
                crashProxy.crashlytics.recordException(e)
            }
        }
    }
}
