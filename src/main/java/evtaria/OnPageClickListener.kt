package evtaria

import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * Opens a page picked in a list.
 */
interface OnPageClickListener {
    fun onPageSelected(pageItem: Page)
}
