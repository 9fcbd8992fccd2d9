package app.webview

import java.util.TimerTask

/** When the front end asked the app to wait, the handshake is sent again once the wait is over. */
class MoreOptionsCallback(private val bridge: JsBridge) : TimerTask() {
    override fun run() = bridge.sendHandshake()
}
