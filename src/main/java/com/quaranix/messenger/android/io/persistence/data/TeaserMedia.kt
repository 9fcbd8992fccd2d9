package com.quaranix.messenger.android.io.persistence.data

/** A teaser's picture or video. */
data class TeaserMedia(val type: TeaserMediaType, val url: String? = null) {
    enum class TeaserMediaType(val type: String) { IMAGE("image"), VIDEO("video") }
}
