package app.response

/**
 * What the user may do with a timeline item.
 */
data class Permissions(
    val like: Boolean? = null,
    val comment: Boolean? = null,
    val delete: Boolean? = null,
    val canComment: Boolean? = null,
    val canLike: Boolean? = null,
    val canShare: Boolean? = null,
    val canDelete: Boolean? = null,
    val canEdit: Boolean? = null,
    val canPin: Boolean? = null,
    val canReport: Boolean? = null,
    val canHide: Boolean? = null,
    val canFollow: Boolean? = null,
    val canBookmark: Boolean? = null,
    val canPraise: Boolean? = null,
)
