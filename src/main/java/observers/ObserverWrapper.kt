package observers

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to a function; kind names the observing site.
 */
class ObserverWrapper(val kind: Int, private val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
