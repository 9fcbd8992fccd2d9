package app.widgets.model

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

/**
 * A widget as its holder draws it: its kind (key), its settings by kind, and what the server
 * loaded for it (content, state, data).
 */
data class Widget(
    val id: String,
    val key: String,
    val settings: WidgetSettings?,
    val content: Any? = null,
    val state: Any? = null,
    val data: Any? = null,
)
