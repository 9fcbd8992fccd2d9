package com.quaranix.messenger.android.io.model.receive

/**
 * The terms of use the server asks the user to accept: title and HTML content.
 */
data class TermsResponse(
    val title: String? = null,
    val content: String? = null,
) {
    companion object {
        val EMPTY = TermsResponse()
    }
}
