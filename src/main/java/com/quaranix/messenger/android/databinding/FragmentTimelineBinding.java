/*
 * Holds the views of the timeline screen: a FrameLayout root with a pull-to-refresh container, the
 * timeline list, an empty-state text and a text view for new posts. bind looks up each one once by
 * id under the root. The constructor stores them as public final fields.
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
 * View binding of fragment_timeline: the pull-to-refresh timeline list and its empty state.
 */
public final class FragmentTimelineBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView timelineList;
    public final TextView emptyState;
    /**
     * Typed as TextView because bind casts the view with the newPostsButton id to TextView. A
     * widget there that is not a TextView subclass throws ClassCastException.
     */
    public final TextView newPostsButton;

    private FragmentTimelineBinding(final FrameLayout rootView, final SwipeRefreshLayout swipeRefresh, final RecyclerView timelineList, final TextView emptyState, final TextView newPostsButton) {
        super();
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.timelineList = timelineList;
        this.emptyState = emptyState;
        this.newPostsButton = newPostsButton;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming rootView on null input, and the root must be a
     * FrameLayout or the cast fails. Ids absent from the layout give null fields rather than
     * errors.
     */
    public static FragmentTimelineBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentTimelineBinding((FrameLayout)rootView,
            (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefresh),
            (RecyclerView)rootView.findViewById(R.id.timelineList),
            (TextView)rootView.findViewById(R.id.emptyState),
            (TextView)rootView.findViewById(R.id.newPostsButton));
    }
}
