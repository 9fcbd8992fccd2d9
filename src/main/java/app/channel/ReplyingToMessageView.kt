package app.channel

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaranix.JoDi.engage.android.R

/**
 * The bar above the chat box that shows the message being replied to, with a button to drop it.
 */
class ReplyingToMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val messageText = TextView(context)
    val removeButton = ImageView(context)

    init {
        orientation = HORIZONTAL
        addView(messageText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        removeButton.setImageResource(R.drawable.ic_cancel)
        addView(removeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setRemoveReplyingToMessageClickHandler(handler: () -> Any?) {
        removeButton.setOnClickListener { handler() }
    }
}
