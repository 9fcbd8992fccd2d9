/*
 * Notifies a listener of the Contact picked as a sender.
 */
package app.timeline;

import app.model.Contact;

public interface TimelineItemUpdateListener {

    public void onContactSelected(Contact sender);
}
