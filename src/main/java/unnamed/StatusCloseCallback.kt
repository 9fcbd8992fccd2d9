package unnamed

/**
 * Reports a closed status picker: kind 20 hands the picked answer and the event's status to
 * onStatusSelected.
 */
class StatusCloseCallback(val kind: Int, val onStatusSelected: (Any?, Any?) -> Any?, val status: Any?) : (Any?) -> Any? {
    override fun invoke(selection: Any?): Any? = onStatusSelected(selection, status)
}
