/*
 * Inflates or wraps an event row of the timeline and keeps its author header, title and text views
 * in final fields. inflate builds the row and passes it to bind. bind does the three lookups on
 * any root of this layout and hands them to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.timeline.TimelineAuthorView;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_timeline_event: an event row of the timeline.
 */
public final class EventBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TimelineAuthorView author;
    public final TextView title;
    public final TextView text;

    private EventBinding(final LinearLayout rootView, final TimelineAuthorView author, final TextView title, final TextView text) {
        this.rootView = rootView;
        this.author = author;
        this.title = title;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EventBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false still takes layout params from parent. When
        // attachToParent is true, the root is added manually and parent must not be null.
        final View root = inflater.inflate(R.layout.adapter_item_timeline_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventBinding bind(final View rootView) {
        // Gives a named NullPointerException before any cast or lookup runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The explicit casts let a null lookup through, so a missing id becomes a null field. A
        // wrong view class throws ClassCastException instead.
        return new EventBinding((LinearLayout) rootView,
            (TimelineAuthorView) rootView.findViewById(R.id.author),
            (TextView) rootView.findViewById(R.id.itemTitle),
            (TextView) rootView.findViewById(R.id.itemText));
    }
}
