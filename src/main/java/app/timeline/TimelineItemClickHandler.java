/*
 * Click listener bound to one timeline item. With action 0 it reports the item to the host's
 * selection listener; with any other action it opens the URL carried in the item's data through
 * the host fragment.
 */
package app.timeline;

import android.view.View;

import listitems.TimelineData;

import listitems.TimelineItem;
import app.storage.TimelineUiListItem;

public final class TimelineItemClickHandler
        implements View.OnClickListener {

    public final int action;
    public final TimelineUiListItem item;
    public final TimelineActions host;

    public TimelineItemClickHandler(TimelineUiListItem item, TimelineActions host, int action) {
        this.action = action;
        this.item = item;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        int selectedTab = this.action;
        TimelineActions current = this.host;
        TimelineUiListItem item = this.item;
        // Both paths stop silently on null. A null item ends action 0, and the default path needs
        // the item, its TimelineItem, the data and the URL all non-null before onUrlClicked runs.
        switch (selectedTab) {
            case 0:
                if (item != null) {
                    current.selectListener.onTimelineItemSelected(item);
                }
                return;
            default:
                if (item != null) {
                    TimelineItem timelineItem = item.getTimelineItem();
                    if (timelineItem != null) {
                        TimelineData data = timelineItem.getData();
                        if (data != null) {
                            String url = data.getUrl();
                            if (url != null) {
                                current.fragment.onUrlClicked(url);
                            }
                        }
                    }
                }
        }
    }
}
