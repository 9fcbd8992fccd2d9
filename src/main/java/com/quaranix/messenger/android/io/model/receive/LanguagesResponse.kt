package com.quaranix.messenger.android.io.model.receive

/** A language the network offers content in, by its code (e.g. "DE"). */
data class LanguagesResponse(val language: String)
