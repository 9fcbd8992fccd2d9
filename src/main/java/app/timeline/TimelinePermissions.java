/*
 * Value holder for three timeline capabilities: creating items, subscribing to them and
 * bookmarking them, with equality over all three flags. TimelineListUpdateForwarder reads
 * createTimelineItem directly to decide whether list positions shift by one.
 */
package app.timeline;

import app.hash.HashHelper;
import app.util.Strings;

public final class TimelinePermissions {

    public final boolean createTimelineItem;
    public final boolean subscribeToTimelineItem;
    public final boolean bookMarkTimelineItem;

    public TimelinePermissions(boolean createTimelineItem, boolean subscribeTimelineItem, boolean bookMarkTimelineItem) {
        this.createTimelineItem = createTimelineItem;
        this.subscribeToTimelineItem = subscribeTimelineItem;
        this.bookMarkTimelineItem = bookMarkTimelineItem;
    }

    /** Items may be bookmarked. */
    public final boolean isBookmarkable() {
        return this.bookMarkTimelineItem;
    }

    /** Items may be subscribed to. */
    public final boolean getCanSubscribe() {
        return this.subscribeToTimelineItem;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimelinePermissions)) return false;
        TimelinePermissions rhs = (TimelinePermissions) other;
        // The flags are compared as 0/1 integers, which matches plain boolean comparison; all
        // three fields take part, as they do in hashCode, so equal objects hash alike.
        if ((this.createTimelineItem ? 1 : 0) != (rhs.createTimelineItem ? 1 : 0)) return false;
        if ((this.subscribeToTimelineItem ? 1 : 0) != (rhs.subscribeToTimelineItem ? 1 : 0))
            return false;
        return (this.bookMarkTimelineItem ? 1 : 0) == (rhs.bookMarkTimelineItem ? 1 : 0);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, createTimelineItem
        // true starts at 1231 and goes to combineHash as 1231 * 31 = 38161 with the subscribe
        // flag, and the bookmark flag's hash is added to that result.
        int prime = Boolean.hashCode(this.createTimelineItem);
        int hash = HashHelper.combineHash(this.subscribeToTimelineItem, prime * 31, 31);
        return Boolean.hashCode(this.bookMarkTimelineItem) + hash;
    }

    @Override
    public final String toString() {
        // The text starts as TimelinePermissions(createTimelineItem=true,
        // subscribeToTimelineItem=false, bookMarkTimelineItem= for those values; the builder, the
        // bookmark flag and ")" are then handed to appendBoolString.
        return Strings.appendBoolString(new StringBuilder("TimelinePermissions(createTimelineItem=").append(this.createTimelineItem)
                .append(", subscribeToTimelineItem=").append(this.subscribeToTimelineItem)
                .append(", bookMarkTimelineItem="), this.bookMarkTimelineItem, ")");
    }
}
