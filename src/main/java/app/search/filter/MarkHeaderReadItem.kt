package app.search.filter

import com.quaranix.messenger.android.feature.globalsearch.model.GlobalSearchGroupedUiModel

/**
 * The "show all" entry at the end of a section; picking it switches the search to filter.
 */
data class MarkHeaderReadItem(val filter: SearchFilter) : GlobalSearchGroupedUiModel
