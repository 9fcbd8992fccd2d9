/*
 * Binds the body of a shared post. bind casts the root to LinearLayout and finds the author view
 * and the text through the ids sharedAuthor and sharedText. It hands the child with id content to
 * TimelineRecyclerLayoutBinding.bind, so content is a nested binding rather than a view.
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
 * View binding of view_share_body: the shared post.
 */
public final class ShareBodyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TimelineAuthorView author;
    public final TextView text;
    public final TimelineRecyclerLayoutBinding content;

    private ShareBodyBinding(final LinearLayout rootView, final TimelineAuthorView author, final TextView text, final TimelineRecyclerLayoutBinding content) {
        this.rootView = rootView;
        this.author = author;
        this.text = text;
        this.content = content;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShareBodyBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so that root is the body itself. attachToParent true requires a
        // non-null parent.
        final View root = inflater.inflate(R.layout.view_share_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareBodyBinding bind(final View rootView) {
        // A null root fails here with a NullPointerException named rootView, before the cast, the
        // lookups and the nested bind.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The field names author and text do not match their ids sharedAuthor and sharedText.
        // Those two lookups yield null when an id is absent.
        return new ShareBodyBinding((LinearLayout) rootView,
            (TimelineAuthorView) rootView.findViewById(R.id.sharedAuthor),
            (TextView) rootView.findViewById(R.id.sharedText),
            TimelineRecyclerLayoutBinding.bind(rootView.findViewById(R.id.content)));
    }
}
