/*
 * Holds the title, value and action text views of one About row. bind checks the root for null,
 * casts it to LinearLayout and resolves the three children by id. The constructor only stores
 * them.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_about_item, one row of the About screen.
 */
public final class ViewAboutItemBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final TextView itemTitleTextView;
    public final TextView itemValueTextView;
    /**
     * Looked up like the other two, so a layout without itemActionTextView leaves this field null
     * rather than failing.
     */
    public final TextView itemActionTextView;

    private ViewAboutItemBinding(final LinearLayout rootView, final TextView itemTitleTextView, final TextView itemValueTextView, final TextView itemActionTextView) {
        super();
        this.rootView = rootView;
        this.itemTitleTextView = itemTitleTextView;
        this.itemValueTextView = itemValueTextView;
        this.itemActionTextView = itemActionTextView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Takes a view that is already inflated, such as an included row; this class has no inflate.
     */
    public static ViewAboutItemBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewAboutItemBinding((LinearLayout)rootView,
            (TextView)rootView.findViewById(R.id.itemTitleTextView),
            (TextView)rootView.findViewById(R.id.itemValueTextView),
            (TextView)rootView.findViewById(R.id.itemActionTextView));
    }
}
