/*
 * Event that carries the channel built after a successful single-channel request.
 */
package channelcreate.ui

import app.model.ParcelCreator

data class ChannelCreated(val channel: ParcelCreator) : CreateChannelEvent()
