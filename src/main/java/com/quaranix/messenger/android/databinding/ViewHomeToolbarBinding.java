/*
 * Binds the home toolbar: the Toolbar, a loading indicator, two tab bar containers, the title,
 * logo and subtitle, and a search button. inflate creates the layout detached, optionally attaches
 * it and calls bind. bind resolves the root by the homeToolbarRoot id, taking either the given
 * view or a descendant, and looks up the first four children there. The constructor finds the
 * title, logo, subtitle and search views itself.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_home_toolbar; bind takes the toolbar's root or any view that holds it.
 */
public final class ViewHomeToolbarBinding implements ViewBinding
{
    public final View rootView;
    public final Toolbar toolbar;
    public final ImageView homeFragmentToolbarLoadingIndicator;
    public final FrameLayout defaultTabBar;
    public final FrameLayout feedsTabBar;
    public final TextView toolbarTitle;
    public final ImageView toolbarLogo;
    public final TextView toolbarSubtitle;
    /** The search button, as a binding whose root is the button. */
    public final ViewBinding toolbarSearch;

    private ViewHomeToolbarBinding(final View rootView, final Toolbar toolbar, final ImageView homeFragmentToolbarLoadingIndicator, final FrameLayout defaultTabBar, final FrameLayout feedsTabBar) {
        super();
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.homeFragmentToolbarLoadingIndicator = homeFragmentToolbarLoadingIndicator;
        this.defaultTabBar = defaultTabBar;
        this.feedsTabBar = feedsTabBar;
        // These lookups happen in the constructor, unlike the four views passed in by bind. Both
        // sets search under the same root.
        this.toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
        this.toolbarLogo = rootView.findViewById(R.id.toolbarLogo);
        this.toolbarSubtitle = rootView.findViewById(R.id.toolbarSubtitle);
        // Captured in a final local so the lambda can close over the found view. ViewBinding's
        // only abstract method is getRoot, so the lambda implements it by returning this view.
        final View search = rootView.findViewById(R.id.toolbarSearch);
        this.toolbarSearch = () -> search;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewHomeToolbarBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // With attachToParent false, inflate returns the toolbar layout's own root, which bind
        // then checks by id.
        final View root = inflater.inflate(R.layout.view_home_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewHomeToolbarBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // If the given view neither is the root nor contains it, root is null and the following
        // findViewById throws NullPointerException.
        final View root = rootView.getId() == R.id.homeToolbarRoot ? rootView : rootView.findViewById(R.id.homeToolbarRoot);
        return new ViewHomeToolbarBinding(root,
            (Toolbar)root.findViewById(R.id.toolbar),
            (ImageView)root.findViewById(R.id.homeFragmentToolbarLoadingIndicator),
            (FrameLayout)root.findViewById(R.id.defaultTabBar),
            (FrameLayout)root.findViewById(R.id.feedsTabBar));
    }
}
