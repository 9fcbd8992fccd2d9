package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonClass

/** What the web sign-in page hands the app once a user has signed in. */
@JsonClass(generateAdapter = true)
data class WebLoginResponse(
    val email: String?,
    val slug: String?
)
