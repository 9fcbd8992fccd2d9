/*
 * One entry of a like event's reaction list, with an optional Unicode fallback.
 */
package com.quaranix.messenger.android.io.model.receive

data class SocialReaction(val reactionType: String, val fallbackUnicode: String?)
