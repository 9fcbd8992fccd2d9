package com.quaranix.messenger.android.feature.home.homepages

/**
 * One widget of a landing page: its id, its kind (key) and its settings as the server sends them,
 * with what the server found for them (content, such as the colleague that a profile widget names).
 */
data class DynamicFlyerWidgets(
    val id: String,
    val key: String,
    val settings: Map<String, Any?> = emptyMap(),
    val content: Map<String, Any?>? = null,
)
