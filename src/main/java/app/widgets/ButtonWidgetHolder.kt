/*
 * Binds a button widget's settings onto one button view in a widget row. bind casts the widget
 * settings to ButtonWidgetSettings and the binding to WidgetButtonBinding, so a holder given
 * another widget kind throws ClassCastException. The click listener is installed on every bind,
 * but text, margins, background and text colour are only changed when the settings carry text.
 */
package app.widgets

import androidx.core.content.ContextCompat
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.ButtonWidgetSettings
import databinding.WidgetButtonBinding
import app.feed.WorkspaceNavigator
import viewextensions.setHorizontalMargins
import viewextensions.setSingleClickListener
import widget.WidgetAppType
import widget.WidgetViewHolder
import widgetdata.Widget

class ButtonWidgetHolder(
    binding: WidgetButtonBinding,
    private val urlNavigator: WorkspaceNavigator,
    private val domain: String,
    private val widgetAppType: WidgetAppType
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        val widgetSettings = widget.settings as ButtonWidgetSettings
        val button = (binding as WidgetButtonBinding).widgetButton

        // The listener is set before the text check, so a button with null text still takes
        // clicks; when url is null a click does nothing.
        setSingleClickListener({
            widgetSettings.url?.let { urlNavigator.navigateToUrl(it) }
        }, button)

        // With null text this call leaves the button's text, margins and colours as they were
        // before it.
        if (widgetSettings.text != null) {
            button.text = widgetSettings.text
            // Homepage-type lists get no side margins; every other app type gets 16 on each side.
            if(widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
                button.setHorizontalMargins(16, 16)
            } else {
                button.setHorizontalMargins(ZERO_VALUE, ZERO_VALUE)
            }
            // Each listed style sets its own background drawable; BTN_DEFAULT uses the n600 text
            // colour, while the other five use white. Any other style leaves background and text
            // colour unchanged.
            when (widgetSettings.style) {
                ButtonWidgetSettings.Style.BTN_DEFAULT -> {
                    button.setBackgroundResource(R.drawable.button_widget_default_background)
                    button.setTextColor(ContextCompat.getColor(button.context,R.color.n600))
                }
                ButtonWidgetSettings.Style.BTN_DANGER ->  {
                    button.setBackgroundResource(R.drawable.button_widget_danger_background)
                    button.setTextColor(ContextCompat.getColor(button.context,R.color.white))
                }
                ButtonWidgetSettings.Style.BTN_SUCCESS -> {
                    button.setBackgroundResource(R.drawable.button_widget_succes_background)
                    button.setTextColor(ContextCompat.getColor(button.context,R.color.white))
                }
                ButtonWidgetSettings.Style.BTN_PRIMARY -> {
                    button.setBackgroundResource(R.drawable.button_widget_primary_background)
                    button.setTextColor(ContextCompat.getColor(button.context,R.color.white))
                }
                ButtonWidgetSettings.Style.BTN_WARNING -> {
                    button.setBackgroundResource(R.drawable.button_widget_warning_background)
                    button.setTextColor(ContextCompat.getColor(button.context,R.color.white))
                }
                ButtonWidgetSettings.Style.BTN_INFO -> {
                    button.setBackgroundResource(R.drawable.button_widget_info_background)
                    button.setTextColor(ContextCompat.getColor(button.context,R.color.white))
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}
