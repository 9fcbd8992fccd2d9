/*
 * Binds one bookmark item view. inflate creates it detached, optionally adds it to the parent, and
 * the constructor looks up the three text views by id. There is no bind method, so inflate is the
 * only way to get an instance.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_bookmark_widget_item_view.
 */
public final class ItemBookmarkBinding implements ViewBinding {
    /**
     * Private, unlike most root fields in these bindings, so it is reached through getRoot.
     */
    private final View rootView;
    public final TextView imageFirstLetterTextView;
    public final TextView bookmarkTitle;
    public final TextView imageForHostTextView;

    private ItemBookmarkBinding(View rootView) {
        this.rootView = rootView;
        this.imageFirstLetterTextView = rootView.findViewById(R.id.imageFirstLetterTextView);
        this.bookmarkTitle = rootView.findViewById(R.id.bookmarkTitle);
        this.imageForHostTextView = rootView.findViewById(R.id.imageForHostTextView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_bookmark_widget_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemBookmarkBinding(root);
    }
}
