/*
 * Lets this package use the widgets' base holder by a short name.
 */
package app.viewholder

typealias WidgetViewHolder = app.widgets.base.WidgetViewHolder
