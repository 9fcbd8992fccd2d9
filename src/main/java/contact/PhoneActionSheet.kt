package contact

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet of a profile's phone number actions; its choices go to the host's PhoneActionListener.
 */
class PhoneActionSheet : BottomSheetDialogFragment()
