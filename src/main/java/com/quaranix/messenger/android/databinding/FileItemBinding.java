/*
 * Gives a documents list row typed access to its container, icon, title, author and more views.
 * Rows are only created through inflate, which builds file_item and looks up the children under
 * its root.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of file_item: a documents row with icon, title, author and more button.
 */
public final class FileItemBinding implements ViewBinding
{
    public final View rootView;
    public final View container;
    public final ImageView icon;
    public final TextView title;
    public final TextView author;
    public final View more;

    /**
     * Lookups happen in the constructor; any id absent from the layout leaves its field null.
     */
    private FileItemBinding(final View rootView) {
        super();
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
        this.icon = (ImageView)rootView.findViewById(R.id.icon);
        this.title = (TextView)rootView.findViewById(R.id.title);
        this.author = (TextView)rootView.findViewById(R.id.author);
        this.more = rootView.findViewById(R.id.more);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FileItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // There is no bind method, so this is the only place an instance is created.
        // attachToParent true needs a non-null parent.
        return new FileItemBinding(root);
    }
}
