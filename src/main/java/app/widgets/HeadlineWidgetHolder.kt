/*
 * Copies the headline settings text onto the headline text view. The constructor takes any
 * ViewDataBinding, but bind casts it to WidgetHeadlineBinding and the settings to
 * HeadlineWidgetSettings.
 */
package app.widgets

import androidx.databinding.ViewDataBinding
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.HeadlineWidgetSettings
import databinding.WidgetHeadlineBinding
import widget.WidgetViewHolder
import widgetdata.Widget

class HeadlineWidgetHolder(binding: ViewDataBinding) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        val widgetSettings = widget.settings as HeadlineWidgetSettings
        (binding as WidgetHeadlineBinding).headlineText.text = widgetSettings.text
    }
}
