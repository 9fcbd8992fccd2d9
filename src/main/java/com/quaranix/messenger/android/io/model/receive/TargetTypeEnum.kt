package com.quaranix.messenger.android.io.model.receive

/**
 * The kind of thing a like, comment or report is about; value is its name on the wire.
 */
enum class TargetTypeEnum(val value: String) {
    BLOG_ARTICLE("blog-article"),
    COMMENT("comment"),
    TIMELINE_ITEM("timeline-item"),
    WIKI_ARTICLE("wiki-article");

    companion object {
        fun parse(value: String): TargetTypeEnum =
            entries.firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown target type: $value")
    }
}
