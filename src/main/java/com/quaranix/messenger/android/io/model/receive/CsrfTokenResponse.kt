/*
 * Wraps the single token string that this server answer carries.
 */
package com.quaranix.messenger.android.io.model.receive

data class CsrfTokenResponse(val token: String)
