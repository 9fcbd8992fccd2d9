/*
 * Holds the home screen's views: the bottom navigation, the floating create button, the fragment
 * frame and the app bar pieces from the toolbar include. bind casts and looks up the four
 * constructor arguments, and the constructor looks up the app bar and its extra content frame
 * itself. All of these lookups search the same root. inflate builds activity_home and then goes
 * through bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_home.
 */
public final class ActivityHomeBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final FloatingActionButton fab;
    public final FrameLayout fragmentContainer;
    /** The toolbar's app bar (view_home_toolbar's root). */
    public final AppBarLayout appBarLayout;
    /** Where tabs put extra rows under the toolbar (the contacts tab's new colleagues). */
    public final FrameLayout homeActivityAdditionalAppBarContent;

    private ActivityHomeBinding(final FrameLayout rootView, final BottomNavigationView bottomNavigation, final FloatingActionButton fab, final FrameLayout fragmentContainer) {
        super();
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.fab = fab;
        this.fragmentContainer = fragmentContainer;
        // homeToolbarRoot and homeActivityAdditionalAppBarContent are looked up here rather than
        // in bind. Either field is null if the layout lacks its id.
        this.appBarLayout = rootView.findViewById(R.id.homeToolbarRoot);
        this.homeActivityAdditionalAppBarContent = rootView.findViewById(R.id.homeActivityAdditionalAppBarContent);
    }

    /** The create button under the name the tabs use. */
    public FloatingActionButton getFloatActionButton() {
        return this.fab;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityHomeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated without attaching and added afterwards, so attachToParent true
        // needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHomeBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException. A missing child
        // gives a null field rather than an error.
        return new ActivityHomeBinding((FrameLayout)rootView,
            (BottomNavigationView)rootView.findViewById(R.id.bottomNavigation),
            (FloatingActionButton)rootView.findViewById(R.id.fab),
            (FrameLayout)rootView.findViewById(R.id.fragmentContainer));
    }
}
