/*
 * Fetches the Keycloak feature flags and stores whether mobile use is enabled under the
 * key_keycloak_enabled preference, then runs the callback.
 */
package app.messaging

import app.preferences.PreferenceDefaults
import com.quaranix.messenger.android.io.model.receive.FeatureV2Response

class FetchKeycloakFeaturesCoroutine(
    private val service: FeatureRepository,
    private val callback: () -> Unit
) {
    suspend operator fun invoke(): Unit? {
        val featureResponse = service.onboardApi.getKeycloakFeatures()
        // A failed HTTP status stores false and skips the callback; only a successful response
        // with a body stores the mobile flag and calls back.
        if (featureResponse.raw().isSuccessful) {
            // No body on a successful response yields null
            return (featureResponse.body() as FeatureV2Response?)?.let {
                service.sharedPrefsStorage.preferences.getBoolean("key_keycloak_enabled", PreferenceDefaults.BOOLEAN_DEFAULT).set(it.mobile.isMobileEnabled())
                callback.invoke()
            }
        } else
            service.sharedPrefsStorage.preferences.getBoolean("key_keycloak_enabled", PreferenceDefaults.BOOLEAN_DEFAULT).set(false)
        // Reached only on the failure path, so callers can tell a bodiless success (null) from the
        // other outcomes.
        return Unit
    }
}
