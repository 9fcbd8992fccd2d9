/*
 * Adds the views of link_preview_view, a merge layout, to a parent and keeps that parent as the
 * binding's root; it exposes no child views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of link_preview_view, a merge layout inflated into its parent.
 */
public final class LinkPreviewViewBinding implements ViewBinding {
    public final ViewGroup rootView;

    private LinkPreviewViewBinding(ViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static LinkPreviewViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not read: the two-argument inflate always attaches the merged views to
        // parent.
        inflater.inflate(R.layout.link_preview_view, parent);
        return new LinkPreviewViewBinding(parent);
    }
}
