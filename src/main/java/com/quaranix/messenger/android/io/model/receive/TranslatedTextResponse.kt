package com.quaranix.messenger.android.io.model.receive

/**
 * A text translated into the asked language.
 */
data class TranslatedTextResponse(val language: String, val text: String)
