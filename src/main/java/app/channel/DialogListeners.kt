package app.channel

import android.content.DialogInterface

/** Closes a channel's confirmation dialog when it is cancelled (back or a tap outside). */
class DialogCancelListener(private val activity: ChannelActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = dialog.dismiss()
}

/** Leaves no view of the channel focused once its confirmation dialog is closed. */
class DialogDismissListener(private val activity: ChannelActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.currentFocus?.clearFocus()
    }
}
