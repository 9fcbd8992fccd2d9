/*
 * Gives the global search screen a typed reference to the frame that hosts its fragment, found by
 * id under the root passed to bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_global_search.
 */
public final class ActivityGlobalSearchBinding implements ViewBinding
{
    public final View rootView;
    public final FrameLayout fragmentContainer;

    private ActivityGlobalSearchBinding(final View rootView, final FrameLayout fragmentContainer) {
        super();
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityGlobalSearchBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root is kept as a plain View, so any root layout type works. Only the container has
        // to be a FrameLayout, and it is null when the id is absent.
        return new ActivityGlobalSearchBinding(rootView, (FrameLayout)rootView.findViewById(R.id.fragmentContainer));
    }
}
