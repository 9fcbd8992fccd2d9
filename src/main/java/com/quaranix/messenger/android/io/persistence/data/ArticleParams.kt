package com.quaranix.messenger.android.io.persistence.data

/**
 * The parameters of a timeline item's link target, under the name the timeline screen uses.
 */
typealias ArticleParams = listitems.TargetParams
