/*
 * Makes app.widgets.model.Widget reachable as app.model.Widget; both are one type.
 */
package app.model

typealias Widget = app.widgets.model.Widget
