package model

/**
 * An entry of the share options: a target the item can be shared to.
 */
data class ShareItem(val target: ShareTarget)
