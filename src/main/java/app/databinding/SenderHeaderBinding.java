/*
 * Binds sender_header, an avatar and a name inside a LinearLayout. bind checks the root and then
 * each child in turn, so a layout without one of them fails at bind time rather than at first use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of sender_header.
 */
public final class SenderHeaderBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final ImageView avatarView;
    public final TextView nameView;

    private SenderHeaderBinding(final LinearLayout rootView, final ImageView avatarView, final TextView nameView) {
        super();
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static SenderHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so that root is the header itself. attachToParent true requires a
        // non-null parent.
        final View root = inflater.inflate(R.layout.sender_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SenderHeaderBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The children are checked in order, avatarView first, so when both ids are absent the
        // message names avatarView.
        final ImageView avatarView = rootView.findViewById(R.id.avatarView);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: avatarView");
        }
        final TextView nameView = rootView.findViewById(R.id.nameView);
        if (nameView == null) {
            throw new NullPointerException("Missing required view with ID: nameView");
        }
        // The LinearLayout cast comes after both checks, so a root of another type throws
        // ClassCastException only once both children have been found.
        return new SenderHeaderBinding((LinearLayout)rootView, avatarView, nameView);
    }
}
