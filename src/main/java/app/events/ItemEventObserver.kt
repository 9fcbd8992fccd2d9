package app.events

import app.storage.TimelineUiListItem
import app.timeline.TimelineFragment

/**
 * Opens what a tapped timeline item points to once the view model has loaded it, chosen by kind:
 * 2 a page (the value is the page's id).
 */
class ItemEventObserver(
    private val kind: Int,
    private val fragment: TimelineFragment,
    private val timelineItem: TimelineUiListItem,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val id = value as? String ?: return
        fragment.navigator.openPage(id)
    }
}
