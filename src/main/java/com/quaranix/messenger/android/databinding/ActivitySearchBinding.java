/*
 * Gives the search screen typed access to the frame that holds its filters card, found by id under
 * a FrameLayout root in bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final FrameLayout searchFiltersCardRoot;

    private ActivitySearchBinding(final FrameLayout rootView, final FrameLayout searchFiltersCardRoot) {
        super();
        this.rootView = rootView;
        this.searchFiltersCardRoot = searchFiltersCardRoot;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySearchBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both the root and the filters view must be FrameLayouts, or the casts throw. A missing
        // filters view gives a null field.
        return new ActivitySearchBinding((FrameLayout)rootView,
            (FrameLayout)rootView.findViewById(R.id.searchFiltersCardRoot));
    }
}
