package com.quaranix.messenger.android.io.model.send

/** A text of content (fieldName of the content id) to translate into language. */
data class TranslationRequest(val id: String, val fieldName: String, val text: String, val language: String)
