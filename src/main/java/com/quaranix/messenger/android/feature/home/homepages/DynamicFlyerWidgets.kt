package com.quaranix.messenger.android.feature.home.homepages

/**
 * One widget of a landing page: its id, its kind (key) and its settings as the server sends them.
 */
data class DynamicFlyerWidgets(
    val id: String,
    val key: String,
    val settings: Map<String, Any?> = emptyMap(),
)
