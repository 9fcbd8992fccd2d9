/*
 * Classifies a URL as a download link by matching only its path against four fixed path shapes
 * under /api or /web.
 */
package app.webview

import java.net.URI
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Download URL detection for links
 */
class DownloadUrlChecker @Inject constructor() {
    companion object {

        private val attachmentPattern: Pattern =
            Pattern.compile("/(api|web)/[a-zA-Z0-9\\-]+/[a-zA-Z0-9\\-]+/attachments/[a-zA-Z0-9\\-]+")

        private val documentPattern: Pattern =
            Pattern.compile("/(api|web)/senders/[a-zA-Z0-9\\-]+/documents/[a-zA-Z0-9\\-]+")

        private val publicLinkPattern: Pattern =
            Pattern.compile("/(api|web)/public-link/[a-zA-Z0-9\\-]+/download")

        private val icalPattern: Pattern =
            Pattern.compile("/(api|web)/events/[a-zA-Z0-9\\-]+/ical")
    }

    /**
     * Null yields false; each pattern must match the whole path, so /web/public-link/ab-1/download
     * matches but the same path with a trailing slash does not; host and query are ignored.
     */
    fun isDownloadUrl(url: String?): Boolean {
        return url
            ?.let { URI(url) }
            ?.let {
                attachmentPattern.matcher(it.path).matches() ||
                    documentPattern.matcher(it.path).matches() ||
                    publicLinkPattern.matcher(it.path).matches() ||
                    icalPattern.matcher(it.path).matches()
            }
            ?: false
    }
}
