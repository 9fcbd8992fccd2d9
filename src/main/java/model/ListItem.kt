package model

/**
 * An entry of a list screen; id tells entries apart.
 */
abstract class ListItem {
    abstract val id: Any
}
