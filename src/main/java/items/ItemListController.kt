package items

/**
 * A list screen's controller; a tapped item goes to itemHandler.
 */
class ItemListController(val itemHandler: ItemHandler)
