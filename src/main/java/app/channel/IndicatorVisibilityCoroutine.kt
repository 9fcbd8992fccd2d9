/*
 * Waits 100 ms, then shows the loading indicator only if visibleIds contains this channel's id; a
 * null set hides it.
 */
package app.channel

import kotlinx.coroutines.delay

suspend fun ChannelActivity.indicatorVisibilityCoroutine(visibleIds: Set<String>?) {
    delay(100)
    binding.loadingIndicator.visible = visibleIds?.contains(channelId) ?: false
}
