/*
 * Maps TimelineItemType ordinals to case numbers: COMMUNITY to 1, PAGE to 2, EVENT to 3, and every
 * other type to 0.
 */
package app.timeline;

import com.quaranix.messenger.android.io.model.receive.TimelineItemType;

/** Ordinal lookup table for TimelineItemType, built once when the class is loaded. */
public abstract class TimelineItemTypeSwitchMap {

    /**
     * The array is sized to the enum's value count, so every ordinal indexes it. A constant
     * missing at runtime raises NoSuchFieldError, which is caught and leaves that slot at 0.
     */
    public static final int[] $SwitchMap$com$quaranix$messenger$android$io$model$receive$TimelineItemType;

    static {
        int[] itemTypes = new int[TimelineItemType.values().length];
        try {
            itemTypes[TimelineItemType.COMMUNITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[TimelineItemType.PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[TimelineItemType.EVENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quaranix$messenger$android$io$model$receive$TimelineItemType = itemTypes;
    }
}
