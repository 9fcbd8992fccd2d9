package widgetdata

typealias Widget = app.widgets.model.Widget

/** What the server found for a video widget: its thumbnail. */
data class VideoWidgetData(val thumbnailUrl: String? = null)

/** What the server found for a wiki article widget: its article, null where there is none. */
data class WikiArticleWidgetData(val article: app.widgets.model.WikiArticleEntry? = null)
