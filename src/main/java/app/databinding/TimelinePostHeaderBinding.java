/*
 * Binds the pinned header of a post row, which holds only a mark-as-read label beside its
 * LinearLayout root. inflate creates it detached and attaches it to parent on request; bind wraps
 * an existing view.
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
 * View binding of view_timeline_post_header: the pinned header with its mark-as-read button.
 */
public final class TimelinePostHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView markAsRead;

    private TimelinePostHeaderBinding(final LinearLayout rootView, final TextView markAsRead) {
        this.rootView = rootView;
        this.markAsRead = markAsRead;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimelinePostHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.view_timeline_post_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelinePostHeaderBinding bind(final View rootView) {
        // A null root fails with NullPointerException. A missing markAsRead id only leaves that
        // field null, and a view of another type fails the TextView cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TimelinePostHeaderBinding((LinearLayout) rootView,
            (TextView) rootView.findViewById(R.id.markAsRead));
    }
}
