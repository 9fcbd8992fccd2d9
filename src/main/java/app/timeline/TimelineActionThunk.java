/*
 * Zero-argument callback that reads the view holder's current item when invoked and hands it to
 * the adapter's item-click target to be opened, returning Unit. The item is looked up at call
 * time, not when the callback is created, so it reflects whatever the holder is bound to at that
 * moment.
 */
package app.timeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.storage.TimelineUiListItem;

public final class TimelineActionThunk implements Function0 {

    public final int action;
    public final TimelineItemViewHolder state;
    public final TimelineAdapter owner;

    public TimelineActionThunk(TimelineItemViewHolder state, TimelineAdapter owner, int action) {
        this.action = action;
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Unit returnValue = Unit.INSTANCE;
        int selectedTab = this.action;
        TimelineAdapter owner = this.owner;
        BaseTimelineItemViewHolder current = this.state;
        // In either branch a null item skips the call, and getOnClickTimelineItem must return a
        // TimelineFragment or the cast throws ClassCastException.
        switch (selectedTab) {
            case 0: {
                TimelineUiListItem item = current.getTimelineItem();
                if (item != null) {
                    ((TimelineFragment) owner.getOnClickTimelineItem()).openTimelineItem(item);
                }
                return returnValue;
            }
            default: {
                TimelineUiListItem item = current.getTimelineItem();
                if (item != null) {
                    ((TimelineFragment) owner.getOnClickTimelineItem()).openTimelineItem(item);
                }
                return returnValue;
            }
        }
    }
}
