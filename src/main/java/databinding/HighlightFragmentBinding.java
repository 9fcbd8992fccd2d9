/*
 * Binds an inflated highlight_fragment layout, rooted in a FrameLayout, to its content text view.
 * inflate creates the tree and passes it to bind, which requires both the root and contentView
 * before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of highlight_fragment.
 */
public final class HighlightFragmentBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final TextView contentView;

    private HighlightFragmentBinding(final FrameLayout rootView, final TextView contentView) {
        super();
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static HighlightFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached; with attachToParent true the addView below needs a non-null parent.
        final View root = inflater.inflate(R.layout.highlight_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HighlightFragmentBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final TextView contentView = rootView.findViewById(R.id.contentView);
        // A missing contentView stops here with its id in the message, so the field is never null.
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: contentView");
        }
        // The cast throws ClassCastException when the root is not a FrameLayout.
        return new HighlightFragmentBinding((FrameLayout)rootView, contentView);
    }
}
