package app.response

/**
 * The kind of a timeline item as the server names it; OTHER for kinds this app does not know.
 */
enum class ItemType {
    POST,
    PRAISE,
    SHARED_POST,
    STORY_POST,
    OTHER,
    ;

    /** The name the server gives this kind. */
    val code: String
        get() = name
}
