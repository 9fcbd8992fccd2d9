/*
 * Holds direct references to the views of the notifications screen: a FrameLayout root, a
 * swipe-to-refresh container, a list and a text view for the empty state. The static bind looks up
 * each child once by id under the given root and passes them to the private constructor. Callers
 * then read fields instead of repeating findViewById.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_home_notifications.
 */
public final class FragmentHomeNotificationsBinding implements ViewBinding
{
    /**
     * Returned by getRoot. bind casts the given view to FrameLayout, so a root of another type
     * throws ClassCastException.
     */
    public final FrameLayout rootView;
    public final SwipeRefreshLayout notificationsFragmentSwipeRefreshLayout;
    public final RecyclerView notificationsFragmentRecyclerView;
    public final TextView notificationsFragmentEmptyView;

    private FragmentHomeNotificationsBinding(final FrameLayout rootView, final SwipeRefreshLayout swipeRefreshLayout,
            final RecyclerView recyclerView, final TextView emptyView) {
        super();
        this.rootView = rootView;
        this.notificationsFragmentSwipeRefreshLayout = swipeRefreshLayout;
        this.notificationsFragmentRecyclerView = recyclerView;
        this.notificationsFragmentEmptyView = emptyView;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The null check runs first, so a missing root fails with a NullPointerException naming
     * rootView instead of failing inside the cast. A child id not found under the root leaves that
     * field null.
     */
    public static FragmentHomeNotificationsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentHomeNotificationsBinding((FrameLayout)rootView,
            (SwipeRefreshLayout)rootView.findViewById(R.id.notificationsFragmentSwipeRefreshLayout),
            (RecyclerView)rootView.findViewById(R.id.notificationsFragmentRecyclerView),
            (TextView)rootView.findViewById(R.id.notificationsFragmentEmptyView));
    }
}
