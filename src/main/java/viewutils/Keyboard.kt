package viewutils

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses the view and opens the soft keyboard on it. */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(InputMethodManager::class.java))?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
