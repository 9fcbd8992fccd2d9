/*
 * Binds the LinearLayout that the profile's field sections are added to, found by id under the
 * view passed to bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_contact_details: the container the profile's field sections go into.
 */
public final class FragmentContactDetailsBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final LinearLayout contactDetailsScrollViewChildContainer;

    private FragmentContactDetailsBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        // Both fields hold the same view, so getRoot returns this field container and not the view
        // that was passed to bind.
        this.contactDetailsScrollViewChildContainer = rootView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentContactDetailsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The container is found by id beneath the given root. If it is absent, both fields end up
        // null.
        return new FragmentContactDetailsBinding((LinearLayout)rootView.findViewById(R.id.contact_details_scroll_view_child_container));
    }
}
