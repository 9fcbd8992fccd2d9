/*
 * Renders a text widget's markdown through the markdown renderer into one label. It acts as the
 * link handler for that label, so tapped links come back through openUrl to the workspace
 * navigator.
 */
package app.widgets

import androidx.core.content.ContextCompat
import app.chat.MediaTypes
import app.databinding.TextWidgetBinding
import app.feed.WorkspaceNavigator
import web.LinkClickHandler
import app.markdown.MarkdownRenderer
import app.model.Widget
import app.viewholder.WidgetViewHolder
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class TextWidgetHolder(
    binding: TextWidgetBinding,
    private val markwon: MarkdownRenderer,
    private val urlNavigator: WorkspaceNavigator
) : WidgetViewHolder(binding), LinkClickHandler {

    override fun bind(widget: Widget, widgetIndex: Int) {
        val settings = widget.settings as WidgetSettings.TextWidgetSettings
        val b = binding as TextWidgetBinding
        // When the text is null, this bind changes nothing in the view.
        if (settings.text != null) {
            b.textLabel.text = markwon.render(settings.text!!)
            // Passing this holder as the handler is what routes tapped links to openUrl.
            MediaTypes.linkWithTextView(b.textLabel, null, this@TextWidgetHolder, b.root)
            b.textLabel.setLinkTextColor(ContextCompat.getColor(b.textLabel.context, R.color.action_color))
        }
    }

    /**
     * Every link opened from this widget's label goes through the workspace navigator.
     */
    override fun openUrl(url: String) {
        urlNavigator.open(url)
    }
}
