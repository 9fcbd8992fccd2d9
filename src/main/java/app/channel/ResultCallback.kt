package app.channel

import androidx.lifecycle.Observer

/**
 * Takes the result of a request whose outcome the screen doesn't act on; kind names the request.
 */
class ResultCallback(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}
