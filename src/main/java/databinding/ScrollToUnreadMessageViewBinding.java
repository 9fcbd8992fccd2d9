/*
 * Binds a layout inflated straight into its parent and exposes its count view, with parent acting
 * as the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.CountView;

/**
 * View binding of scroll_to_unread_message_view, a merge layout inflated into its parent.
 */
public final class ScrollToUnreadMessageViewBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final CountView countView;

    private ScrollToUnreadMessageViewBinding(ViewGroup rootView) {
        this.rootView = rootView;
        // The lookup runs on parent, so it returns the first count_view anywhere under it,
        // including among views parent held before this inflate.
        this.countView = rootView.findViewById(R.id.count_view);
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ScrollToUnreadMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.scroll_to_unread_message_view, parent);
        return new ScrollToUnreadMessageViewBinding(parent);
    }
}
