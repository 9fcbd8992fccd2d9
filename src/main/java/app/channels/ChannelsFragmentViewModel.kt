package app.channels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.selection.SelectionTracker

/**
 * The tracker of the selection in the channels tab's list (whose rows and search ChannelListViewModel
 * holds).
 */
class ChannelsFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /** Set by ChannelsFragment once the list's touch handling and observers are attached. */
    var selectionTracker: SelectionTracker<String>? = null
}
