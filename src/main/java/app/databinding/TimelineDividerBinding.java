/*
 * Wraps the divider line drawn above a row's footer. The layout has no child views to look up, so
 * the binding holds only its FrameLayout root, created through inflate or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_timeline_divider: the line above a row's footer.
 */
public final class TimelineDividerBinding implements ViewBinding {
    public final FrameLayout rootView;


    private TimelineDividerBinding(final FrameLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TimelineDividerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.view_timeline_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root throws a NullPointerException naming rootView. A root that is not a FrameLayout
     * throws ClassCastException at the cast.
     */
    public static TimelineDividerBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TimelineDividerBinding((FrameLayout) rootView);
    }
}
