/*
 * Binds a root view group to its TabLayout and ViewPager2 children, which bind finds by id, for a
 * screen that pairs tabs with pages.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_page_subscription: the page list tabs and their pager.
 */
public final class ActivityEvtaRiaBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    private ActivityEvtaRiaBinding(ViewGroup rootView, TabLayout tabs, ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ActivityEvtaRiaBinding bind(View rootView) {
        // There is no explicit null check. A null rootView throws NullPointerException at the
        // first findViewById, and a non-ViewGroup root fails the cast.
        return new ActivityEvtaRiaBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.tabs),
                rootView.findViewById(R.id.pager));
    }
}
