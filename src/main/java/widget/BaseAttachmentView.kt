package widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Base of the views that show one attachment, their @Inject fields filled as they are built; kind
 * names the subclass.
 */
open class BaseAttachmentView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    val kind: Int
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        ((context.applicationContext as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent).injectView(this)
    }
}

/**
 * Shows the view when visible is true, otherwise removes it from the layout.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
