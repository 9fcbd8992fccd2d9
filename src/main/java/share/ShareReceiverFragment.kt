package share

import androidx.fragment.app.Fragment

/**
 * The share screen's body, placed in its fragment container; it shows no views of its own yet.
 */
class ShareReceiverFragment : Fragment()
