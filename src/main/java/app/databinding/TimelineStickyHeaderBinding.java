/*
 * Holds the three views of the timeline sticky header layout and makes them either by inflating
 * the layout or by wrapping a view that already exists. inflate always inflates without attaching,
 * adds the root to parent itself when asked, and then hands the root to bind. bind casts the root
 * to LinearLayout and finds the indicator and the mark-as-read button by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_timeline_sticky_header: the pinned marker and mark-as-read button of a row.
 */
public final class TimelineStickyHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView stickyIndicator;
    public final TextView markAsReadButton;

    private TimelineStickyHeaderBinding(final LinearLayout rootView, final TextView stickyIndicator, final TextView markAsReadButton) {
        this.rootView = rootView;
        this.stickyIndicator = stickyIndicator;
        this.markAsReadButton = markAsReadButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must not be null, since parent.addView is called on it
     * and a null parent throws NullPointerException.
     */
    public static TimelineStickyHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.view_timeline_sticky_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelineStickyHeaderBinding bind(final View rootView) {
        // A null view fails here, with the parameter name as its message, instead of at the first
        // findViewById call.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TimelineStickyHeaderBinding((LinearLayout) rootView,
            (TextView) rootView.findViewById(R.id.stickyIndicator),
            (TextView) rootView.findViewById(R.id.markAsReadButton));
    }
}
