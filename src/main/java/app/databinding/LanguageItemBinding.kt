/*
 * Wraps a language_item row. bind casts the root to LinearLayout and finds the name text and the
 * selected indicator by id, while inflate creates the row and passes it to bind.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quaranix.JoDi.engage.android.R

/** View binding of language_item. */
class LanguageItemBinding private constructor(
    private val rootView: LinearLayout,
    val languageName: TextView,
    val selectedIndicator: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java call bind and inflate on the class itself, like the static factories
         * of the Java bindings.
         */
        @JvmStatic
        fun bind(rootView: View) = LanguageItemBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.languageName),
            rootView.findViewById(R.id.selectedIndicator),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LanguageItemBinding {
            // Inflates unattached so that root is the row itself. With a null parent the add is
            // skipped even when attachToParent is true.
            val root = inflater.inflate(R.layout.language_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
