package app.search.filter

import androidx.annotation.StringRes
import com.quaranix.messenger.android.feature.globalsearch.model.GlobalSearchGroupedUiModel

/**
 * The header of a section of the global search: its title and how many results it holds.
 */
data class GroupHeaderItem(@StringRes val headerTitle: Int, val listSize: Int) : GlobalSearchGroupedUiModel
