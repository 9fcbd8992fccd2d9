package app.channels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.selection.SelectionTracker

/**
 * The channels picked in the channels tab's list: how many there are, and clearing them (the back
 * press and the end of the selection mode do).
 */
class ChannelsSearchViewModel : ViewModel() {

    private var tracker: SelectionTracker<String>? = null

    /** The number of selected channels, at each change. */
    val selection = MutableLiveData(0)

    val selectedCount: Int
        get() = tracker?.getSelection()?.size() ?: 0

    /** The observer to add to tracker, the tracker of the list now shown. */
    fun observerOf(tracker: SelectionTracker<String>): SelectionTracker.SelectionObserver<String> {
        this.tracker = tracker
        selection.value = tracker.getSelection().size()
        return object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                selection.value = tracker.getSelection().size()
            }
        }
    }

    fun clearSelection() {
        tracker?.clearSelection()
    }

    override fun onCleared() {
        tracker = null
    }
}
