package com.quaranix.messenger.android.io.model.receive

/** A language the network offers content in, by its code (e.g. "DE"). */
data class LanguagesResponse(val language: String) {
    /** The user's content language is this one. */
    var selected: Boolean = false

    /** The language's name as the list shows it. */
    var displayedLanguageText: String? = null
}
