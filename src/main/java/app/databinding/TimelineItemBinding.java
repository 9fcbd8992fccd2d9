/*
 * Binds a timeline row for a page or community. The FrameLayout root contains the card, which bind
 * wraps in a TimelinePageCardBinding so callers reach the card's own views through cardBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_timeline_page: a page or community row of the timeline.
 */
public final class TimelineItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TimelinePageCardBinding cardBinding;

    private TimelineItemBinding(final FrameLayout rootView, final TimelinePageCardBinding cardBinding) {
        this.rootView = rootView;
        this.cardBinding = cardBinding;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TimelineItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.adapter_item_timeline_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelineItemBinding bind(final View rootView) {
        // A null root fails immediately with NullPointerException. The card is then bound from the
        // child with id cardBinding, and that nested bind rejects a missing card view with its own
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TimelineItemBinding((FrameLayout) rootView,
            TimelinePageCardBinding.bind(rootView.findViewById(R.id.cardBinding)));
    }
}
