/*
 * Binds a post or praise row by composing five nested bindings under one LinearLayout root: pinned
 * header, content, nested list, divider and actions footer. Each is bound from its included view
 * by id. The binding also exposes the root's horizontal padding, which the setter keeps symmetric.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_timeline_post: a post (or praise) row of the timeline.
 */
public final class TimelinePostBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TimelinePostHeaderBinding header;
    public final TimelinePostContentBinding content;
    public final TimelineRecyclerLayoutBinding recyclerLayout;
    public final TimelineDividerBinding footerDivider;
    public final TimelinePostFooterBinding footer;

    private TimelinePostBinding(final LinearLayout rootView, final TimelinePostHeaderBinding header, final TimelinePostContentBinding content, final TimelineRecyclerLayoutBinding recyclerLayout, final TimelineDividerBinding footerDivider, final TimelinePostFooterBinding footer) {
        this.rootView = rootView;
        this.header = header;
        this.content = content;
        this.recyclerLayout = recyclerLayout;
        this.footerDivider = footerDivider;
        this.footer = footer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public int getHorizontalPadding() {
        // Reports only the start side, which matches the end after setHorizontalPadding.
        return rootView.getPaddingStart();
    }

    /** The row's padding at its start and end. */
    public void setHorizontalPadding(final int padding) {
        // Relative padding follows layout direction. For example, 24 puts 24 on both start and end
        // while top and bottom keep their values.
        rootView.setPaddingRelative(padding, rootView.getPaddingTop(), padding, rootView.getPaddingBottom());
    }

    public static TimelinePostBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached, then attaches manually on request, so the binding wraps the inflated
        // layout rather than the parent.
        final View root = inflater.inflate(R.layout.adapter_item_timeline_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelinePostBinding bind(final View rootView) {
        // A null root throws at once. Each nested bind below also throws if its included view is
        // missing, so all five parts must exist in the layout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TimelinePostBinding((LinearLayout) rootView,
            TimelinePostHeaderBinding.bind(rootView.findViewById(R.id.header)),
            TimelinePostContentBinding.bind(rootView.findViewById(R.id.content)),
            TimelineRecyclerLayoutBinding.bind(rootView.findViewById(R.id.recyclerLayout)),
            TimelineDividerBinding.bind(rootView.findViewById(R.id.footerDivider)),
            TimelinePostFooterBinding.bind(rootView.findViewById(R.id.footer)));
    }
}
