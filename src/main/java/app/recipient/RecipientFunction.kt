package app.recipient

import sharetarget.SenderItem

/**
 * Tells whether a listed target is the same sender as item (matched by sender id).
 */
class RecipientFunction(
    private val item: SenderItem,
    private val variant: Int,
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean = (p1 as SenderItem).sender.id == item.sender.id
}
