package listeners

import android.content.DialogInterface

/** A dialog button that only closes the dialog (kind names the dialog). */
class DismissAction(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
