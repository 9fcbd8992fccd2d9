package app.ui.callbacks

import androidx.lifecycle.Observer

/**
 * Hands each value of a LiveData to callback. kind tells the caller apart.
 */
class ObserverBinder(val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
