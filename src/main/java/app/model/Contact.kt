package app.model

/**
 * A colleague as the timeline and page screens hand it to their callbacks.
 */
data class Contact(val id: String, val name: String? = null, val userId: String? = null)
