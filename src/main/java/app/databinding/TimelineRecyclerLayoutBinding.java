/*
 * Binds the nested list area of a timeline row: a FrameLayout root wrapping one RecyclerView,
 * looked up by id. It sets no layout manager or adapter, so recyclerView must be configured
 * elsewhere before items can be shown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_timeline_recycler_layout: a nested list of a timeline row.
 */
public final class TimelineRecyclerLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private TimelineRecyclerLayoutBinding(final FrameLayout rootView, final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TimelineRecyclerLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so the root is the layout itself; the manual addView attaches it only
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.view_timeline_recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelineRecyclerLayoutBinding bind(final View rootView) {
        // Null roots are rejected with a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TimelineRecyclerLayoutBinding((FrameLayout) rootView,
            (RecyclerView) rootView.findViewById(R.id.recyclerView));
    }
}
