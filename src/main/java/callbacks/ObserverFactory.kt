package callbacks

import androidx.lifecycle.Observer

/** An observer whose kind tells what it watches; kind 4 keeps a documents folder's details loaded. */
class ObserverFactory(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}
