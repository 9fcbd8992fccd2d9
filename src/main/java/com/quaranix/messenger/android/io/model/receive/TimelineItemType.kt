package com.quaranix.messenger.android.io.model.receive

/**
 * The kind of a timeline item.
 */
enum class TimelineItemType {
    POST,
    STORY_POST,
    SHARED_POST,
    PRAISE,
    EVENT,
    PAGE,
    COMMUNITY,
    WORKSPACE,
    BLOG,
    BLOG_ARTICLE,
    WIKI,
    WIKI_ARTICLE,
    INSIGHTS_SURVEY,
    CREATE_ITEM,
    OTHER;

    /** The list view type of items of this kind. */
    val value: Int
        get() = ordinal

    companion object {
        /** The kinds by the name the server gives them. */
        val map: Map<String, TimelineItemType> = entries.associateBy { it.name }
    }
}
