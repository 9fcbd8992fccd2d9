/*
 * Relays ListUpdateCallback events to the adapter's headerAdapter, with every position moved by
 * the createTimelineItem flag from the adapter's TimelinePermissions. Counts and payloads pass
 * through unchanged.
 */
package app.timeline;

import androidx.recyclerview.widget.ListUpdateCallback;

/** Forwards list updates, shifting positions by one while createTimelineItem is allowed. */
public final class TimelineListUpdateForwarder implements ListUpdateCallback {

    public final TimelineAdapter adapter;

    public TimelineListUpdateForwarder(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onMoved(int fromPosition,
                        int toIndex) {
        TimelineAdapter adapter = this.adapter;
        androidx.recyclerview.widget.AdapterListUpdateCallback target = adapter.headerAdapter;
        // The flag is read on every event, so a permissions change applies from the next callback
        // on. For example, with the flag set, a move from 0 to 4 is sent as 1 to 5.
        int multiplied = adapter.timelinePermissions.createTimelineItem ? 1 : 0;
        target.onMoved(fromPosition + multiplied, toIndex + multiplied);
    }

    @Override
    public final void onInserted(int startingIndex,
                        int amount) {
        TimelineAdapter adapter = this.adapter;
        int multiplied = adapter.timelinePermissions.createTimelineItem ? 1 : 0;
        // An insert of 3 items at 0 becomes onInserted(1, 3) with the flag set and onInserted(0,
        // 3) without it, so with the flag set, adapter position 0 is never part of a forwarded
        // range.
        adapter.headerAdapter.onInserted(startingIndex + multiplied, amount);
    }

    @Override
    public final void onRemoved(int startIndex,
                        int count) {
        TimelineAdapter adapter = this.adapter;
        int multiplied = adapter.timelinePermissions.createTimelineItem ? 1 : 0;
        // Removal uses the same offset; the count of removed items is not adjusted.
        adapter.headerAdapter.onRemoved(startIndex + multiplied, count);
    }

    @Override
    public final void onChanged(int startingIndex,
                                int amount,
                                Object parameter) {
        TimelineAdapter adapter = this.adapter;
        int multiplied = adapter.timelinePermissions.createTimelineItem ? 1 : 0;
        // The payload object is forwarded as received, alongside the shifted start and the
        // unchanged count.
        adapter.headerAdapter.onChanged(startingIndex + multiplied, amount, parameter);
    }
}
