package com.quaranix.messenger.android.io.model.receive

/** The server's sign-in features: mobile tells whether the apps sign in through Keycloak. */
data class FeatureV2Response(val mobile: MobileFeature = MobileFeature()) {
    data class MobileFeature(val enabled: Boolean = false) {
        fun isMobileEnabled(): Boolean = enabled
    }
}
