/*
 * Pairs an optional timeline item with its contacts, as bindMarkAsRead uses.
 */
package app.timeline2

import app.model.Contact
import app.timeline.TimelineItemWithAttachments

data class TimelineItemWithMentions (
    val timeline: TimelineItemWithAttachments?,
    val mentions: List<Contact>
)
