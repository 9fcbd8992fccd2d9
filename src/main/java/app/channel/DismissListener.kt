package app.channel

import app.model.ItemHolder

/** Drops a pending upload from the strip. */
fun interface DismissListener {
    fun onDismiss(upload: ItemHolder)
}
