package model

/**
 * Where an item can be shared to: a page, community or colleague, by id and name; hidden targets
 * are not offered.
 */
data class ShareTarget(
    val id: String,
    val displayName: String,
    val hidden: Boolean? = false
) {
    companion object {
        private val EMPTY = ShareTarget("", "")

        /** No target chosen yet. */
        fun empty(): ShareTarget = EMPTY
    }
}
