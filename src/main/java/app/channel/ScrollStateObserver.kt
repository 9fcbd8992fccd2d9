package app.channel

import androidx.lifecycle.Observer

/**
 * Tells the scroll controller that the messages changed; kind 0 is the first page, 1 every later one.
 */
class ScrollStateObserver(private val controller: ScrollController, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        controller.onMessagesChanged()
    }
}
