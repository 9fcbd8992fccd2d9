/*
 * Binds adapter_item_widget_single_file and finds its six views when the binding is built. The
 * layout holds both a file card and a not-found text, and setting notFoundText writes into the
 * not-found text at once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.quaranix.JoDi.engage.android.R

/**
 * Binding of adapter_item_widget_single_file: a file's card, or the not-found text.
 */
class SingleFileWidgetBinding private constructor(private val rootView: View) : ViewBinding {
    val noContactText: TextView = rootView.findViewById(R.id.noContactText)
    val contactContainer: View = rootView.findViewById(R.id.contactContainer)
    val icon: ImageView = rootView.findViewById(R.id.icon)
    val headerText: TextView = rootView.findViewById(R.id.headerText)
    val textFileSubtext: TextView = rootView.findViewById(R.id.textFileSubtext)
    val fileOrigin: TextView = rootView.findViewById(R.id.fileOrigin)

    /** A text, or a LiveData of one. */
    var notFoundText: Any? = null
        set(value) {
            field = value
            // Takes a LiveData's value at assignment only. For example, "Missing" shows Missing, a
            // LiveData holding 7 shows 7, and null shows an empty text.
            noContactText.text = (if (value is LiveData<*>) value.value else value)?.toString()
        }

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflates unattached so that the result is the widget's root. A null parent with
         * attachToParent true skips the add.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SingleFileWidgetBinding(inflater.inflate(R.layout.adapter_item_widget_single_file, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
