package app.list

/**
 * An item of a RecyclerView list; getId is its stable identity across updates.
 */
abstract class RecyclerItem {
    abstract fun getId(): Any
}
