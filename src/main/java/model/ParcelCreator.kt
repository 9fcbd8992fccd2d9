package model

/**
 * An item of a list that a tap opens, by its id and type.
 */
data class ParcelCreator(val id: String, val type: String?)
