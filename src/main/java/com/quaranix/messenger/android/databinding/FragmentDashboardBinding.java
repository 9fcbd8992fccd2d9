/*
 * Binds the dashboard's pull-to-refresh layout, which is also the root, and the Compose view
 * inside it that draws the sections.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_dashboard: the sections' Compose view under pull to refresh.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ComposeView composeView;

    private FragmentDashboardBinding(SwipeRefreshLayout swipeRefreshLayout, ComposeView composeView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.composeView = composeView;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return swipeRefreshLayout;
    }

    public static FragmentDashboardBinding bind(View rootView) {
        // There is no explicit null check: a null rootView throws on findViewById. A root that is
        // not a SwipeRefreshLayout throws ClassCastException.
        return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, rootView.findViewById(R.id.composeView));
    }
}
