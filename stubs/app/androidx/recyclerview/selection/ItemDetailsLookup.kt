/*
 * Stand-in for androidx.recyclerview:recyclerview-selection, which the registry this build reaches
 * does not serve: ItemDetailsLookup as the app's lookups use it. It names the item under a touch
 * event, which SelectionTracker's touch handling selects or toggles.
 */
package androidx.recyclerview.selection

import android.view.MotionEvent

abstract class ItemDetailsLookup<K : Any> {

    /** The item under the event, null when the event is over no selectable item. */
    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?

    /** One item of the list: its adapter position and its selection key. */
    abstract class ItemDetails<K : Any> {
        abstract fun getPosition(): Int

        abstract fun getSelectionKey(): K?
    }
}
