/*
 * Local names here for the widget view holder and app type.
 */
package widget

typealias WidgetViewHolder = app.widgets.base.WidgetViewHolder

typealias WidgetAppType = app.widget.WidgetAppType
