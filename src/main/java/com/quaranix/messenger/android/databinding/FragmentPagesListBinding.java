/*
 * Binds the pages list layout, whose root is itself the SwipeRefreshLayout holding a RecyclerView.
 * inflate creates the layout detached, optionally adds it to the parent, and hands it to bind.
 * bind casts the root and finds the list by id.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_pages_list: a refreshable list of pages.
 */
public final class FragmentPagesListBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    /**
     * Same object as rootView, exposed under a second name because the layout's root is the
     * refresh container.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    private FragmentPagesListBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefreshLayout = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentPagesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root itself rather than the
        // parent, which is what bind needs to cast. Adding it afterwards still honours the attach
        // option. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_pages_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPagesListBinding bind(View rootView) {
        return new FragmentPagesListBinding((SwipeRefreshLayout) rootView, rootView.findViewById(R.id.recycler_view));
    }
}
