package ui

import android.view.View
import com.quaranix.messenger.android.views.InputBox

/**
 * An action of the input box: kind 0 and 1 end the send button's colour animation (enabled,
 * disabled); 2, 3 and 4 hand the attach buttons' clicks (files, gallery, camera) to its listener.
 */
class InputBoxActionHandler(private val box: InputBox, private val kind: Int) : () -> Unit, View.OnClickListener {
    override fun invoke() {
        when (kind) {
            0, 1 -> box.binding.sendButton.isEnabled = kind == 0
            2 -> box.onInputBoxListener?.onChooseFromFiles()
            3 -> box.onInputBoxListener?.onChooseFromGallery()
            4 -> box.onInputBoxListener?.onTakePicture()
        }
    }

    override fun onClick(v: View?) = invoke()
}
