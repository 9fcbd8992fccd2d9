/*
 * Shows a callout widget as markdown text whose background and text colour follow the alert level.
 * bind renders the settings text with Markwon and passes this holder as the LinkClickHandler, so
 * link taps come back to openUrl, which forwards them to the navigator. When the settings text is
 * null, bind leaves the view unchanged.
 */
package app.widgets

import androidx.core.content.ContextCompat
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.CalloutWidgetSettings
import databinding.WidgetCalloutBinding
import io.noties.markwon.Markwon
import links.LinkClickHandler
import app.feed.WorkspaceNavigator
import viewextensions.setHorizontalMargins
import viewextensions.setupLinkHandling
import widget.WidgetAppType
import widget.WidgetViewHolder
import widgetdata.Widget

class CalloutWidgetHolder(
    binding: WidgetCalloutBinding,
    private val markwon: Markwon,
    private val urlNavigator: WorkspaceNavigator,
    private val widgetAppType: WidgetAppType
) : WidgetViewHolder(binding), LinkClickHandler {
    override fun bind(widget: Widget, position: Int) {
        val widgetSettings = widget.settings as CalloutWidgetSettings
        val binding = binding as WidgetCalloutBinding
        val textView = binding.calloutText
        if (widgetSettings.text != null) {
            // Homepage-type lists get no side margins; other app types get 16 on each side.
            if(widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
                textView.setHorizontalMargins(16, 16)
            } else {
                textView.setHorizontalMargins(ZERO_VALUE, ZERO_VALUE)
            }

            textView.text = markwon.toMarkdown(widgetSettings.text)
            // Passing this holder as the handler routes taps on links in the rendered markdown to
            // openUrl below.
            textView.setupLinkHandling(null, this, binding.root)
            // The link colour is the same for every alert; only the body text colour and
            // background depend on the alert branch below.
            textView.setLinkTextColor(ContextCompat.getColor(textView.context,R.color.action_color))

            // Error, success, warning and info each pair a background drawable with a matching
            // text colour; any other alert keeps the previous background and colour.
            when (widgetSettings.alert) {
                CalloutWidgetSettings.Alert.ALERT_ERROR -> {
                    textView.setBackgroundResource(R.drawable.callout_widget_danger_background)
                    textView.setTextColor(ContextCompat.getColor(textView.context,R.color.b2600))
                }
                CalloutWidgetSettings.Alert.ALERT_SUCCESS -> {
                    textView.setBackgroundResource(R.drawable.callout_widget_succes_background)
                    textView.setTextColor(ContextCompat.getColor(textView.context,R.color.g500))
                }
                CalloutWidgetSettings.Alert.ALERT_WARNING ->  {
                    textView.setBackgroundResource(R.drawable.callout_widget_warning_background)
                    textView.setTextColor(ContextCompat.getColor(textView.context,R.color.o500))
                }
                CalloutWidgetSettings.Alert.ALERT_INFO -> {
                    textView.setBackgroundResource(R.drawable.callout_widget_info_background)
                    textView.setTextColor(ContextCompat.getColor(textView.context,R.color.b500))
                }
                else -> {}
            }
        }
    }

    /**
     * Takes the tapped link from the callout text and hands it unchanged to the workspace
     * navigator.
     */
    override fun openUrl(url: String) {
        urlNavigator.navigateToUrl(url)
    }
    companion object {
        private const val ZERO_VALUE = 0
    }
}
