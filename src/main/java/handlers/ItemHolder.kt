package handlers

import androidx.lifecycle.Observer

/**
 * Takes the result of a fire-and-forget request; kind names the requesting site. The result
 * carries nothing to act on.
 */
class ItemHolder(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}
