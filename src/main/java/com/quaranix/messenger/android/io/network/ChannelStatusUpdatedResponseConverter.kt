package com.quaranix.messenger.android.io.network

import app.analytics.UserHelper

/**
 * Turns channel-status web socket events into the signed-in user's unread counts; [storage] gives
 * the user they belong to.
 */
class ChannelStatusUpdatedResponseConverter(val storage: UserHelper)
