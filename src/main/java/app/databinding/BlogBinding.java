/*
 * Inflates or wraps a blog-article row of the timeline and keeps its author header, title and text
 * views in final fields. inflate builds the view tree and hands it to bind, which does the
 * lookups. bind also accepts a root that was inflated elsewhere from this layout.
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
 * View binding of adapter_item_timeline_blog: a blog article row of the timeline.
 */
public final class BlogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TimelineAuthorView author;
    public final TextView title;
    public final TextView text;

    private BlogBinding(final LinearLayout rootView, final TimelineAuthorView author, final TextView title, final TextView text) {
        this.rootView = rootView;
        this.author = author;
        this.title = title;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BlogBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent without attaching still applies the parent's layout params to the root.
        // The optional addView comes afterwards, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.adapter_item_timeline_blog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlogBinding bind(final View rootView) {
        // Fails early with a named message instead of on the first findViewById.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException here. Each id absent from
        // the layout leaves its field null.
        return new BlogBinding((LinearLayout) rootView,
            (TimelineAuthorView) rootView.findViewById(R.id.author),
            (TextView) rootView.findViewById(R.id.itemTitle),
            (TextView) rootView.findViewById(R.id.itemText));
    }
}
