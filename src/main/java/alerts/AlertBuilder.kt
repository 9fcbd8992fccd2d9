/*
 * Builds and shows an AppCompat alert dialog in a given theme. The title and message wait in
 * params, while button calls go straight to the wrapped AlertDialog.Builder, and show applies
 * params last.
 */
package alerts

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

/**
 * Builds an alert dialog in a given style; params holds what it shows.
 */
class AlertBuilder(val context: Context, @StyleRes val style: Int) {

    class Params {
        var title: CharSequence? = null
        var message: CharSequence? = null
    }

    val params = Params()
    private val builder = AlertDialog.Builder(context, style)

    fun title(title: CharSequence?): AlertBuilder = apply { params.title = title }

    fun positiveButton(label: CharSequence, listener: DialogInterface.OnClickListener): AlertBuilder =
        apply { builder.setPositiveButton(label, listener) }

    fun negativeButton(label: CharSequence, listener: DialogInterface.OnClickListener): AlertBuilder =
        apply { builder.setNegativeButton(label, listener) }

    /**
     * params is read only here, so a title changed after show does not reach the dialog that is
     * already shown.
     */
    fun show(): AlertDialog = builder.setTitle(params.title).setMessage(params.message).show()
}
