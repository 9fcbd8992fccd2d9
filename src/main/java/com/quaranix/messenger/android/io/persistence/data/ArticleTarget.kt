package com.quaranix.messenger.android.io.persistence.data

/**
 * The link target of a timeline item's article, under the name the timeline screen uses.
 */
typealias ArticleTarget = listitems.Target
