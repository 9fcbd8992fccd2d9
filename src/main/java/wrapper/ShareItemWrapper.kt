package wrapper

import model.ShareItem

/**
 * A share option as a list row.
 */
data class ShareItemWrapper(val item: ShareItem)
