package com.quaranix.messenger.android.feature.globalsearch.model

/**
 * One row of the grouped global search list: a section header, a result, or a section's
 * "show all" entry.
 */
interface GlobalSearchGroupedUiModel
