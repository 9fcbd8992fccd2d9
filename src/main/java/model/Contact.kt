package model

/**
 * A colleague of the user.
 */
data class Contact(val id: String, val displayName: String?)
