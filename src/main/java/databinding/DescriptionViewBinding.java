/*
 * Binds an inflated description_view, rooted in a FrameLayout, to its description text. inflate
 * builds the tree and passes it to bind, which rejects a null root or a missing text view before
 * building the binding.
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
 * View binding of description_view.
 */
public final class DescriptionViewBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final TextView descriptionText;

    private DescriptionViewBinding(final FrameLayout rootView, final TextView descriptionText) {
        super();
        this.rootView = rootView;
        this.descriptionText = descriptionText;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static DescriptionViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout parameters only; the root is attached by the addView below
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.description_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DescriptionViewBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final TextView descriptionText = rootView.findViewById(R.id.descriptionText);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: descriptionText");
        }
        // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new DescriptionViewBinding((FrameLayout)rootView, descriptionText);
    }
}
