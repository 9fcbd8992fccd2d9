package dao

import java.util.concurrent.ConcurrentHashMap

/**
 * The web links of timeline and comment attachments, by attachment id.
 */
class ShowAttachmentsMode {
    val links = ConcurrentHashMap<String, String>()

    fun updateAttachmentLink(link: String, id: String) {
        links[id] = link
    }
}
