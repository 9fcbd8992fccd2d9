package widgetdata

typealias Widget = app.widgets.model.Widget

/** What the server found for a video widget: its thumbnail. */
data class VideoWidgetData(val thumbnailUrl: String? = null)
