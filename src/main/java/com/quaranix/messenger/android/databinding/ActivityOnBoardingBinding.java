/*
 * Wraps the onboarding screen's root FrameLayout. It names no child views, so it only gives
 * inflate and bind a typed root to return.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_on_boarding.
 */
public final class ActivityOnBoardingBinding implements ViewBinding
{
    public final FrameLayout rootView;
    
    private ActivityOnBoardingBinding(final FrameLayout rootView) {
        super();
        this.rootView = rootView;
    }
    
    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }
    
    public static ActivityOnBoardingBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated with attach false, so the parent only supplies layout parameters,
        // and the view is then added only when the caller asks. attachToParent true needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static ActivityOnBoardingBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityOnBoardingBinding((FrameLayout)rootView);
    }
}
