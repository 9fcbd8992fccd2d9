/*
 * One click listener shared by many screens, where kind picks both the type the target is cast to
 * and what a click does. Clicks can go back, finish a screen, dismiss a dialog, toggle the photo
 * toolbar, clear an input or toggle password masking. The target must have the type its kind
 * expects, or the cast throws a ClassCastException at click time.
 */
package photo.detail

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.chat.ChatMessageViewHolder
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.password.BiometricBlockedActivity
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import dialog.DismissableDialogFragment
import input.ClearableInput
import input.InputAction
import input.PasswordToggle

class PhotoDetailClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 ->
                (target as PhotoDetailActivity).run {
                    onBackPressed()
                }
            1 ->
                (target as PhotoDetailsAdapter).run {
                    // Each image tap flips the toolbar between visible and invisible; INVISIBLE
                    // keeps the toolbar's layout space, so the photo does not shift.
                    onImageClickListener.binding.toolbar.setVisibility(if (onImageClickListener.binding.toolbar.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE)
                }
            2 ->
                (target as LanguageActivity).run {
                    onBackPressed()
                }
            3 ->
                (target as BiometricBlockedActivity).run {
                    // When mode is 2 the whole task stack is closed; any other mode routes onward
                    // first and then finishes this screen only.
                    if (viewModel.mode == 2) {
                        finishAffinity()
                    } else {
                        mainRouter.route()
                        finish()
                    }
                }
            4 ->
                (target as SecurityActivity).run {
                    onBackPressed()
                }
            5 ->
                (target as ShareReceiverActivity).run {
                    finish()
                }
            6 ->
                (target as DismissableDialogFragment).run {
                    dialog?.dismiss()
                }
            7 ->
                (target as ChatMessageViewHolder).run {
                    // Passes the holder's message and the holder itself to its item click handler.
                    onItemClick.invoke(message, this)
                }
            8 ->
                (target as com.google.android.material.datepicker.MaterialDatePicker<*>).run {
                    dismiss()
                }
            9 ->
                (target as ClearableInput).run {
                    // Nothing happens when the input has no edit text; otherwise the text is
                    // cleared first and listeners are notified afterwards.
                    editText?.let { editText ->
                        editText.text?.clear()
                        notifyCleared()
                    }
                }
            10 ->
                (target as InputAction).run {
                    callback()
                }
            else ->
                (target as PasswordToggle).run {
                    // Any kind not matched above, including negative values, ends here. The cursor
                    // end is saved before the transformation method is swapped and restored after
                    // the swap, so the caret keeps its place.
                    passwordField?.let { editText ->
                        val position = editText.selectionEnd
                        if (editText.transformationMethod is PasswordTransformationMethod) {
                            editText.transformationMethod = null
                        } else {
                            editText.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        // selectionEnd is -1 when the field has no selection, so only a real
                        // position is restored.
                        if (position >= 0) {
                            editText.setSelection(position)
                        }
                        refresh()
                    }
                }
        }
    }
}
