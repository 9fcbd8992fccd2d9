package app.analytics

import android.view.View
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentDocs

/**
 * A click listener bound to a view and the item it shows; kind picks the action.
 */
class DimensionUtils(private val kind: Int, private val target: Any, private val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            15 -> AttachmentDocs.handleClick(target as AttachmentDocs, item as Attachment)
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }

    companion object {
        private val MENTION = Regex("@([\\w.-]+)")

        /** Whether text is a web address (http or https with a host). */
        @JvmStatic
        fun isUrl(text: String): Boolean = android.util.Patterns.WEB_URL.matcher(text).matches() &&
            (text.startsWith("http://") || text.startsWith("https://"))

        /**
         * The names mentioned as @name in text, in order.
         */
        /** dp in pixels of the device's screen. */
        @JvmStatic
        fun dp(value: Int): Int = (value * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun dpToPx(value: Int): Int = dp(value)

        @JvmStatic
        fun dpToPixels(value: Int): Int = dp(value)

        @JvmStatic
        fun toPixels(value: Int): Int = dp(value)

        /** dp in pixels of context's display. */
        @JvmStatic
        fun dpToPx(context: android.content.Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

        @JvmStatic
        fun systemDpToPx(value: Int): Int = dp(value)

        fun px(value: Int): Int = dp(value)

        /** A colour resource's text (#AARRGGBB or #RRGGBB) as a CSS colour (#RRGGBB). */
        @JvmStatic
        fun toCssColor(color: String): String = if (color.length == 9) "#" + color.substring(3) else color

        @JvmStatic
        fun findMentions(text: String): List<String> = MENTION.findAll(text).map { it.groupValues[1] }.toList()
    }
}
