/*
 * Forwards each message that page JavaScript passes to receiveMessage on to the listener given at
 * construction.
 */
package app.widgets

import android.webkit.JavascriptInterface

class MessageBridge(listener: MessageListener) {

    val onMessage: (String, String) -> Unit = listener

    @JavascriptInterface
    fun receiveMessage(data: String, origin: String) {
        onMessage(data, origin)
    }
}
