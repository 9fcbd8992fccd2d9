/*
 * Receives the timeline item a user picked; TimelineItemClickHandler calls it for action 0.
 */
package app.timeline;

import app.storage.TimelineUiListItem;

public interface TimelineItemSelectListener {

    public void onTimelineItemSelected(TimelineUiListItem value);
}
