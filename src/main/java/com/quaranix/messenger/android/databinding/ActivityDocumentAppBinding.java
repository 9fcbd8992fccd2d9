/*
 * Gives the documents screen typed access to its toolbar and to the frame that hosts folder
 * fragments, both found by id under the root passed to bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_document_app: a toolbar over the folder fragments.
 */
public final class ActivityDocumentAppBinding implements ViewBinding
{
    public final View rootView;
    public final Toolbar toolbar;
    public final FrameLayout fragmentContainer;

    private ActivityDocumentAppBinding(final View rootView, final Toolbar toolbar, final FrameLayout fragmentContainer) {
        super();
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityDocumentAppBinding bind(final View rootView) {
        // Only a null root is rejected up front. Children missing from the layout are not checked
        // and come back as null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // If the views with these ids are of other types, the casts throw ClassCastException.
        return new ActivityDocumentAppBinding(rootView,
            (Toolbar)rootView.findViewById(R.id.toolbar),
            (FrameLayout)rootView.findViewById(R.id.fragmentContainer));
    }
}
