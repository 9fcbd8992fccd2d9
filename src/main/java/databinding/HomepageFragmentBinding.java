/*
 * Binds an inflated homepage_fragment layout, rooted in a FrameLayout, to its SwipeRefreshLayout.
 * inflate builds the tree and hands it to bind, which checks the root and the refresh layout
 * before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of homepage_fragment.
 */
public final class HomepageFragmentBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private HomepageFragmentBinding(final FrameLayout rootView, final SwipeRefreshLayout swipeRefreshLayout) {
        super();
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static HomepageFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent gives only layout parameters here; attaching happens below, once, when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.homepage_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomepageFragmentBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // A layout without swipeRefreshLayout throws a NullPointerException naming the id, so a
        // built binding always holds it.
        if (swipeRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: swipeRefreshLayout");
        }
        // The root must be a FrameLayout or the cast throws ClassCastException.
        return new HomepageFragmentBinding((FrameLayout)rootView, swipeRefreshLayout);
    }
}
