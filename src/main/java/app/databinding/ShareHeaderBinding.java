/*
 * Binds view_share_header. inflate creates the layout, and bind casts the LinearLayout root, finds
 * the author view by the id author and finds the text by the id shareText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.timeline.TimelineAuthorView;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_share_header: who shared a post, and their words.
 */
public final class ShareHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TimelineAuthorView author;
    public final TextView text;

    private ShareHeaderBinding(final LinearLayout rootView, final TimelineAuthorView author, final TextView text) {
        this.rootView = rootView;
        this.author = author;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShareHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so that root is the header itself. attachToParent true requires a
        // non-null parent.
        final View root = inflater.inflate(R.layout.view_share_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareHeaderBinding bind(final View rootView) {
        // A null root fails here with a NullPointerException named rootView, before the cast. The
        // two lookups give null for an absent id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ShareHeaderBinding((LinearLayout) rootView,
            (TimelineAuthorView) rootView.findViewById(R.id.author),
            (TextView) rootView.findViewById(R.id.shareText));
    }
}
