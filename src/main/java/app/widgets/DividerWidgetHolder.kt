/*
 * Binds a divider row: side margins depend on the app type, and the label is shown only when its
 * text is not blank.
 */
package app.widgets

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.DividerWidgetSettings
import databinding.WidgetDividerBinding
import viewextensions.setHorizontalMargins
import viewextensions.toVisibility
import widget.WidgetAppType
import widget.WidgetViewHolder
import widgetdata.Widget

class DividerWidgetHolder(
    binding: WidgetDividerBinding,
    private val widgetAppType: WidgetAppType
) : WidgetViewHolder(binding) {
    override fun bind(widget: Widget, position: Int) {
        val widgetSettings = widget.settings as DividerWidgetSettings
        val binding = binding as WidgetDividerBinding
        // Homepage-type lists get no side margins; other app types get 16 on each side.
        if(widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
            binding.root.setHorizontalMargins(16, 16)
        } else {
            binding.root.setHorizontalMargins(ZERO_VALUE, ZERO_VALUE)
        }
        // Blank or whitespace-only text hides the label, yet the next line still assigns it.
        binding.dividerText.visibility = (!widgetSettings.text.isNullOrBlank()).toVisibility()
        binding.dividerText.text = widgetSettings.text
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}
