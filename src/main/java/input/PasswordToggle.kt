package input

/** The show/hide button of passwordField; refresh redraws the button after a switch. */
interface PasswordToggle {
    val passwordField: android.widget.EditText?
    fun refresh()
}
