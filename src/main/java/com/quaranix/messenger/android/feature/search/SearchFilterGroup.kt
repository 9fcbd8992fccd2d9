/*
 * Names three groups of search filters: categories, status and membership.
 */
package com.quaranix.messenger.android.feature.search

import androidx.annotation.Keep

@Keep
enum class SearchFilterGroup {
    CATEGORIES,
    STATUS,
    MEMBERSHIP
}
