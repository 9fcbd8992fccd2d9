package com.quaranix.messenger.android.io.persistence.data

/**
 * The article (or other target) a timeline item points to, under the name the timeline screen
 * uses.
 */
typealias ArticleTimelineData = listitems.SharedTarget
