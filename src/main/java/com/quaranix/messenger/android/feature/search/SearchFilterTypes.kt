/*
 * Pairs community and page search filters with their category key strings.
 */
package com.quaranix.messenger.android.feature.search

import androidx.annotation.Keep

@Keep
enum class SearchFilterTypes(val value: String) {
    COMMUNITY("workspace-categories"),
    PAGE("page-categories")
}
