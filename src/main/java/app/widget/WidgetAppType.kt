package app.widget

/**
 * Where a widget is shown: on the homepage or in a stream (timeline) page.
 */
enum class WidgetAppType {
    APP_TYPE_HOMEPAGE,
    APP_TYPE_STREAM,
}
