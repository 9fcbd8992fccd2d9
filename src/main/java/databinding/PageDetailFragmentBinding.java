/*
 * Binds an inflated page_detail_fragment layout, rooted in a FrameLayout, to its progress bar.
 * inflate builds the tree and hands it to bind, which checks the root and the progress bar before
 * building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of page_detail_fragment.
 */
public final class PageDetailFragmentBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final ProgressBar progressView;

    private PageDetailFragmentBinding(final FrameLayout rootView, final ProgressBar progressView) {
        super();
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static PageDetailFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached; when attachToParent is true the root is added to parent once below.
        final View root = inflater.inflate(R.layout.page_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageDetailFragmentBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final ProgressBar progressView = rootView.findViewById(R.id.progressView);
        // A missing progressView throws a NullPointerException naming the id, so the field is
        // never null.
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: progressView");
        }
        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new PageDetailFragmentBinding((FrameLayout)rootView, progressView);
    }
}
