package dialog

/** A dialog fragment with a button that closes it. */
open class DismissableDialogFragment : androidx.fragment.app.DialogFragment()
