package listitems

import app.list.RecyclerItem

/**
 * A list item whose payload identifies it across list updates.
 */
abstract class BaseListItem : RecyclerItem() {
    abstract fun getPayload(): Any

    override fun getId(): Any = getPayload()
}
