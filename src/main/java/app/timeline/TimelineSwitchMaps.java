/*
 * Builds, when the class loads, a table that turns ContentState ordinals into case numbers 1 to 3,
 * then publishes it in the static field.
 */
package app.timeline;

import com.quaranix.messenger.android.io.model.receive.TimelineItemType;

import app.feed.TimelineKind;
import app.state.ContentState;

/** Ordinal lookup tables, built once when the class is loaded. */
public abstract class TimelineSwitchMaps {

    /**
     * Holds the contentStates table built below. Listed ContentState ordinals map to 1..3, and
     * unlisted ordinals read 0.
     */
    public static final int[] $SwitchMap$app$state$ContentState;

    static {
        // Entries are written at fixed positions rather than through ordinal(): position 1 gets 1,
        // position 0 gets 2 and position 2 gets 3. ContentState therefore needs at least three
        // constants; otherwise the ArrayIndexOutOfBoundsException is not caught by these handlers
        // and class initialization fails.
        int[] contentStates = new int[ContentState.values().length];
        try {
            contentStates[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentState state = ContentState.EMPTY;
            contentStates[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ContentState state = ContentState.EMPTY;
            contentStates[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] itemTypes = new int[TimelineItemType.values().length];
        try {
            itemTypes[TimelineItemType.POST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[TimelineItemType.WIKI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[TimelineItemType.COMMUNITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[TimelineItemType.PAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[TimelineItemType.BLOG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[TimelineItemType.EVENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all three writes, so code that reads it after class
        // initialization sees the filled table.
        $SwitchMap$app$state$ContentState = contentStates;
        int[] timelineKinds = new int[TimelineKind.values().length];
        try {
            timelineKinds[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TimelineKind kind = TimelineKind.PERSONAL_TIMELINE;
            timelineKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TimelineKind kind = TimelineKind.PERSONAL_TIMELINE;
            timelineKinds[3] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
