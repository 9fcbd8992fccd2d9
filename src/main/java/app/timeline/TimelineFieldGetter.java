/*
 * Supplies one of two fields from a ContactDetailsBinding on demand. Index 0 yields firstField and
 * any other index yields secondField, read at call time.
 */
package app.timeline;

import kotlin.jvm.functions.Function0;

public final class TimelineFieldGetter implements Function0 {

    /**
     * Fixed at construction; for example, 1 and -1 both select secondField.
     */
    public final int index;
    public final ContactDetailsBinding owner;

    public TimelineFieldGetter(ContactDetailsBinding owner,
                               int collector) {
        this.index = collector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int selectedTab = this.index;
        ContactDetailsBinding current = this.owner;
        switch (selectedTab) {
            case 0:
                return current.firstField;
            default:
                return current.secondField;
        }
    }
}
