package com.quaranix.messenger.android.io.model.receive

/**
 * An app of a page or community (for example its blog), with what the user may do in it.
 */
data class AppResponse(
    val id: String = "",
    val senderId: String? = null,
    val name: String? = null,
    /** The name of the page or community the app belongs to. */
    val senderName: String? = null,
    val _permissions: PermissionsResponse? = null,
    /** The language the app's content is written in first. */
    val defaultLanguage: String? = null,
    /** The app's kind, for example "timeline" or "blog". */
    val type: String? = null,
    /** Whether the app is the default one of its kind. */
    val isTypeDefault: Boolean = false,
    /** The app's and its sender's names in web addresses, and the sender's kind ("page" or "workspace"). */
    val slug: String? = null,
    val senderSlug: String? = null,
    val senderType: String? = null,
)
