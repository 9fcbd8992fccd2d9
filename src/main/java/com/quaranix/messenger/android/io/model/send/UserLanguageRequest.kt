package com.quaranix.messenger.android.io.model.send

/** The user's content language, by its code. */
data class UserLanguageRequest(val language: String)
