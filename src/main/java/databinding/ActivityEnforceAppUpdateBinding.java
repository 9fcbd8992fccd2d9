/*
 * Wraps an inflated activity_enforce_app_update layout, whose root is a LinearLayout, together
 * with its update button. inflate builds the tree and delegates to bind, which checks that the
 * root and the button exist before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_enforce_app_update.
 */
public final class ActivityEnforceAppUpdateBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final Button updateButton;

    private ActivityEnforceAppUpdateBinding(final LinearLayout rootView, final Button updateButton) {
        super();
        this.rootView = rootView;
        this.updateButton = updateButton;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEnforceAppUpdateBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout parameters here; addView below attaches the root when
        // attachToParent is true, which then also needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_enforce_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEnforceAppUpdateBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final Button updateButton = rootView.findViewById(R.id.updateButton);
        // A layout without updateButton fails here with its id in the message, so the field is
        // never null.
        if (updateButton == null) {
            throw new NullPointerException("Missing required view with ID: updateButton");
        }
        return new ActivityEnforceAppUpdateBinding((LinearLayout)rootView, updateButton);
    }
}
