/*
 * Click listener for a timeline row that reads the host screen's current item on each click and
 * passes it to the host's TimelineFragment. Action 0 opens the item; any other action value
 * reports a plain item click.
 */
package app.timeline;

import android.view.View;

import app.storage.TimelineUiListItem;

public final class TimelineActionClickListener
        implements View.OnClickListener {

    public final int action;

    public final TimelineScreen host;

    public TimelineActionClickListener(TimelineScreen host,
                                       int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        TimelineScreen current = this.host;
        // In both branches a null current item makes the click a no-op, and getFragment must
        // return a TimelineFragment or the cast throws ClassCastException.
        switch (currentAction) {
            case 0: {
                TimelineUiListItem selected = current.getTimelineItem();
                if (selected != null) {
                    ((TimelineFragment) current.getFragment()).openTimelineItem(selected);
                }
                return;
            }
            default: {
                TimelineUiListItem selected = current.getTimelineItem();
                if (selected != null) {
                    ((TimelineFragment) current.getFragment()).onTimelineItemClicked(selected);
                }
                return;
            }
        }
    }
}
