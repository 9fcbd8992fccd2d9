package sharetarget

import app.timeline.TimelineItemWithAttachments

/**
 * Maps a loaded timeline item for the details streams: kind 6 gives the item itself, kind 7 its
 * attachments.
 */
class LiveDataMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val loaded = value as TimelineItemWithAttachments?
        return when (kind) {
            6 -> loaded?.item
            else -> loaded?.attachments.orEmpty()
        }
    }
}
