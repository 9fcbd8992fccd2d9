/*
 * Lists the two kinds of entity a search can cover: communities and pages.
 */
package com.quaranix.messenger.android.feature.search

import androidx.annotation.Keep

@Keep
enum class SearchDomain {
    COMMUNITY,
    PAGE
}
