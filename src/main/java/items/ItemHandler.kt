package items

import model.ParcelCreator

/**
 * Opens the screen of a list item.
 */
interface ItemHandler {
    fun open(item: ParcelCreator, fromList: Boolean)
}
