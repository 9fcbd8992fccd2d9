/*
 * Event posted while a one-to-one channel with the contact is being requested.
 */
package channelcreate.ui

import app.model.ChannelSummary

data class CreatingSingleChannel(val contact: ChannelSummary) : CreateChannelEvent()
