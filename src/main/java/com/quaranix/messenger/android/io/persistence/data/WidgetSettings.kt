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
}
