package input

/** An input with a clear button: the button empties editText, then notifyCleared tells of it. */
interface ClearableInput {
    val editText: android.widget.EditText?
    fun notifyCleared()
}
