package model

/**
 * An attached file as a screen holds it, by the id of its stored upload.
 */
data class ItemHolder(val id: String?)
