package evtaria

import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * A row of a page list.
 */
data class PageItem(val page: Page)
