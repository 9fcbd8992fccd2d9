package app.widgets.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.widgets.model.Widget

/**
 * A row of a widgets list: binds one widget of its kind into binding's views. Holders override
 * bind or bindWidget.
 */
abstract class WidgetViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    open fun bind(widget: Widget, position: Int) = bindWidget(widget, position)

    open fun bindWidget(widget: Widget, index: Int) {}
}

typealias WidgetAppType = app.widget.WidgetAppType
