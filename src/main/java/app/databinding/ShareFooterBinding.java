/*
 * Binds view_share_footer. Its FrameLayout root holds the actions, which bind wraps by passing the
 * child with id shareActions to TimelineSocialFooterBinding.bind, so footer is a nested binding
 * rather than a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_share_footer: the actions of a shared post row.
 */
public final class ShareFooterBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TimelineSocialFooterBinding footer;

    private ShareFooterBinding(final FrameLayout rootView, final TimelineSocialFooterBinding footer) {
        this.rootView = rootView;
        this.footer = footer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ShareFooterBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so that the result is the footer's own root. attachToParent true
        // requires a non-null parent.
        final View root = inflater.inflate(R.layout.view_share_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareFooterBinding bind(final View rootView) {
        // A null root fails here with a NullPointerException named rootView, before the cast and
        // the nested bind run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ShareFooterBinding((FrameLayout) rootView,
            TimelineSocialFooterBinding.bind(rootView.findViewById(R.id.shareActions)));
    }
}
