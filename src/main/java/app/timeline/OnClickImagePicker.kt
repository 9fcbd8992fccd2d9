package app.timeline

/**
 * Callback of the timeline composer header.
 */
fun interface OnClickImagePicker {
    fun onClickImagePicker()
}
