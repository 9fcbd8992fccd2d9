/*
 * Looks up the four views of adapter_item_widget_image once, when the binding is built, and keeps
 * them as properties. The constructor is private, so inflate is the only way to get a binding.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.quaranix.JoDi.engage.android.R

/** Binding of adapter_item_widget_image: the image (imageTarget) in its frame, with the link's caption. */
class ImageWidgetBinding private constructor(private val rootView: View) : ViewBinding {
    val container: View = rootView.findViewById(R.id.container)
    val imageView: View = rootView.findViewById(R.id.imageView)
    val imageTarget: ImageView = rootView.findViewById(R.id.imageTarget)
    val caption: View = rootView.findViewById(R.id.caption)

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflates without attaching so that the result is the new view itself, then adds it to
         * parent only when asked. A null parent with attachToParent true just skips the add.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ImageWidgetBinding(inflater.inflate(R.layout.adapter_item_widget_image, parent, false)
                .also { if (attachToParent) parent?.addView(it) })
    }
}
