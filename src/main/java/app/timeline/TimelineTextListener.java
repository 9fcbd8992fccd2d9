/*
 * Notifies a listener with the new text each time it changes.
 */
package app.timeline;

public interface TimelineTextListener {

    public void onTextChanged(String value);
}
