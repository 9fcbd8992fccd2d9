/*
 * Lets this package call the widget model WidgetUiModel.
 */
package widgetmodel

typealias WidgetUiModel = app.widgets.model.Widget
