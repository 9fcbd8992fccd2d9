package md

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet where the user answers an event (attending, maybe, not attending); listener is the
 * screen that shows the event.
 */
class EventStatusBottomSheet : BottomSheetDialogFragment() {
    var listener: Any? = null
}
