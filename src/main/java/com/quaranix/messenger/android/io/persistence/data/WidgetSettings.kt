package com.quaranix.messenger.android.io.persistence.data

/**
 * The settings of a homepage widget, by widget kind.
 */
abstract class WidgetSettings {

    /** A teaser widget: the teasers it shows one after the other. */
    data class TeaserWidgetSettings(val teasers: List<Teaser> = emptyList()) : WidgetSettings()

    /** One teaser: its title, image and where it leads. */
    data class Teaser(val title: String? = null, val imageUrl: String? = null, val url: String? = null)

    /** A rich text: its HTML, and its translation with whether that shows in place of it. */
    data class RTEWidgetSettings(
        val text: String? = null,
        val mobileText: String? = null,
        val useMobileText: Boolean = false,
        val html: String? = null,
        val translatedHtml: String? = null,
        val showTranslation: Boolean = false,
    ) : WidgetSettings()
    data class HeadlineWidgetSettings(val text: String? = null) : WidgetSettings()

    data class TextWidgetSettings(val text: String? = null) : WidgetSettings()

    data class DividerWidgetSettings(val text: String? = null) : WidgetSettings()

    /** A link button; style picks its colours. */
    data class ButtonWidgetSettings(val text: String? = null, val url: String? = null, val style: Style? = null) : WidgetSettings() {
        enum class Style { BTN_DEFAULT, BTN_PRIMARY, BTN_SUCCESS, BTN_INFO, BTN_WARNING, BTN_DANGER }
    }

    /** Markdown text in a box; alert picks its colours. */
    data class CalloutWidgetSettings(val text: String? = null, val alert: Alert? = null) : WidgetSettings() {
        enum class Alert { ALERT_SUCCESS, ALERT_INFO, ALERT_WARNING, ALERT_ERROR }
    }

    data class CodeWidgetSettings(val css: String? = null, val html: String? = null, val script: String? = null) : WidgetSettings()

    /** A video at url, with its title and description. */
    data class VideoWidgetSettings(val url: String? = null, val title: String? = null, val description: String? = null) : WidgetSettings()

    data class BookmarkingWidgetSettings(val title: String? = null, val bookmarks: List<Bookmark>? = null) : WidgetSettings()

    /** One file of a file library; titleFileName in place of its name, hideDate and hideText hide its date and origin. */
    data class SingleFileWidgetSettings(
        val senderId: String? = null,
        val fileId: String? = null,
        val titleFileName: String? = null,
        val hideDate: Boolean = false,
        val hideText: Boolean = false,
    ) : WidgetSettings()

    /** A colleague's card; showHeader shows its header line. */
    data class UserProfileWidgetSettings(val userId: String? = null, val showHeader: Boolean = false) : WidgetSettings()

    /** A web page in an iframe, height in CSS pixels. */
    data class IFrameWidgetSettings(val url: String? = null, val height: Int? = null) : WidgetSettings()

    data class LatestFilesWidgetSettings(val title: String? = null) : WidgetSettings()

    data class LatestWikiArticlesWidgetSettings(val title: String? = null) : WidgetSettings()

    /** The newest blog articles; showImages and showExcerpts show their images and teasers. */
    data class LatestBlogArticleWidgetSettings(val title: String? = null, val showImages: Boolean = false, val showExcerpts: Boolean = false) : WidgetSettings()

    /** The blog articles recommended to the user; showThumbnails and showDate show their images and teasers. */
    data class RecommendedArticleWidgetSettings(val title: String? = null, val showThumbnails: Boolean = false, val showDate: Boolean = false) : WidgetSettings()

    /** A sender's document shown as an image, sized by imageWidth and imageHeight, opening link when tapped. */
    data class ImageWidgetSettings(
        val senderId: String? = null,
        val documentId: String? = null,
        val imageWidth: Float? = null,
        val imageHeight: Float? = null,
        val link: String? = null,
    ) : WidgetSettings()

    /** A list of a sender's files to download, as the server names them. */
    data class DownloadsWidgetSettings(
        val title: String? = null,
        val files: List<com.quaranix.messenger.android.io.model.receive.WidgetAppResponse>? = null,
    ) : WidgetSettings()

    /** A poll: its question, whether it is closed or anonymous, how many answers one may choose, and whether counts show. */
    data class PollWidgetSettings(
        val title: String? = null,
        val description: String? = null,
        val closed: Boolean? = null,
        val anonymous: Boolean? = null,
        val maxVotes: Int? = null,
        val showResults: Boolean? = null,
    ) : WidgetSettings()
}
