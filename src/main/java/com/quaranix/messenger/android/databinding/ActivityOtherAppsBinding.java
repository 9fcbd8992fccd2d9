/*
 * Gives screens that host one content fragment under a toolbar typed access to the toolbar and
 * their host frames. bind supplies the toolbar and homepageContainer, and the constructor looks up
 * container itself, all under the same root.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of the screens that host one content fragment under a toolbar (activity_home_page,
 * activity_other_apps).
 */
public final class ActivityOtherAppsBinding implements ViewBinding
{
    public final View rootView;
    public final Toolbar toolbar;
    public final FrameLayout homepageContainer;
    public final FrameLayout container;

    private ActivityOtherAppsBinding(final View rootView, final Toolbar toolbar, final FrameLayout homepageContainer) {
        super();
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.homepageContainer = homepageContainer;
        // A layout that defines only one of homepageContainer and container leaves the other field
        // null, so callers must use the frame their own layout has.
        this.container = (FrameLayout)rootView.findViewById(R.id.container);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityOtherAppsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityOtherAppsBinding(rootView,
            (Toolbar)rootView.findViewById(R.id.toolbar),
            (FrameLayout)rootView.findViewById(R.id.homepageContainer));
    }
}
