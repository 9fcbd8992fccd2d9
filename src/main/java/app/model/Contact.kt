package app.model

/**
 * A colleague as the timeline and page screens hand it to their callbacks; for a page or
 * community (type "page" or "community"), the sender a content belongs to.
 */
data class Contact @JvmOverloads constructor(val id: String, val name: String? = null, val userId: String? = null, val avatar: String? = null, val type: String? = null) {
    /** The contact's picture. */
    class Profile(val avatar: String?)

    val profile get() = Profile(avatar)

    /** The name the picture's placeholder shows. */
    val w get() = name

    /** The kind of placeholder: the contact's type. */
    val h get() = type
}
