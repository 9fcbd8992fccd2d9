package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the message input bars (chat box, comment box); kind names the bar.
 */
open class ChatInputBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val kind: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        ((context.applicationContext as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent).injectView(this)
    }
}
