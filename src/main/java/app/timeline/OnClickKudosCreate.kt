package app.timeline

/**
 * Callback of the timeline composer header.
 */
fun interface OnClickKudosCreate {
    fun onClickKudosCreate()
}
