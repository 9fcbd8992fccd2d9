package app.timeline

/**
 * The signed-in user as the timeline shows it, before it is stored.
 */
data class TransientUser(val id: String, val displayName: String)
