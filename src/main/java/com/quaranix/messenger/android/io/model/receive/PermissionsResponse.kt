package com.quaranix.messenger.android.io.model.receive

import java.io.Serializable

/**
 * What the server lets the current user do with an item; null where it said nothing.
 */
data class PermissionsResponse(
    val comment: Boolean? = null,
    val like: Boolean? = null,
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
) : Serializable
