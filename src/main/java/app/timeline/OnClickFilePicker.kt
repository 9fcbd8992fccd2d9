package app.timeline

/**
 * Callback of the timeline composer header.
 */
fun interface OnClickFilePicker {
    fun onClickFilePicker()
}
