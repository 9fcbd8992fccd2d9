package com.quaranix.messenger.android.io.persistence.data

/**
 * The content of a timeline item: its text, its link, and the target it shows (article, page,
 * workspace, event or praise), as far as the item's type has one.
 */
data class TimelineData(
    val text: String? = null,
    val url: String? = null,
    val article: ArticleTimelineData? = null,
    val workspace: Community? = null,
    val page: Page? = null,
    val fallbackPage: Page? = null,
    val event: SharedEventData? = null,
    val praise: PraiseData? = null,
    val reactions: List<String>? = null,
    val isTranslated: Boolean = false,
)
