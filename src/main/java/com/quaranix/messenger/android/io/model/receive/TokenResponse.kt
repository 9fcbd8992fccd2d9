package com.quaranix.messenger.android.io.model.receive

/**
 * The answer of the token endpoint: a bearer token and the token that renews it.
 */
data class TokenResponse(val access_token: String, val refresh_token: String)
