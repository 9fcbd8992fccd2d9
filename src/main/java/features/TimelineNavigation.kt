package features

import app.feed.ActivityNavigator

/**
 * Opens the details screen of the timeline item itemId.
 */
fun navigateToTimelineItem(navigator: ActivityNavigator, itemId: String) = navigator.openPostDetail(itemId)
