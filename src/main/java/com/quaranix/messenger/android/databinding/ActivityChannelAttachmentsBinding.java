/*
 * Binds the channel media screen's layout, finding the list and the empty view once by id. Once
 * both a lifecycle owner and a view model are set, whichever setter comes last, the view model's
 * noMediaText feeds the empty view's text.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsViewModel;
import com.quaranix.messenger.android.ui.recyclerview.EmptyStateRecyclerView;

/**
 * Binding of activity_channel_attachments: the channel's media and, while there is none, the
 * empty view with the view model's noMediaText (the data-binding variable viewModel).
 */
public final class ActivityChannelAttachmentsBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final EmptyStateRecyclerView recyclerView;
    public final TextView emptyView;
    private LifecycleOwner lifecycleOwner;
    private ChannelAttachmentsViewModel viewModel;

    private ActivityChannelAttachmentsBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyView = rootView.findViewById(R.id.emptyView);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        bindViewModel();
    }

    public ChannelAttachmentsViewModel getViewModel() {
        return this.viewModel;
    }

    public void setViewModel(final ChannelAttachmentsViewModel viewModel) {
        this.viewModel = viewModel;
        bindViewModel();
    }

    /**
     * Does nothing until both fields are non-null, so the setters may come in either order. For
     * example, setLifecycleOwner(owner) with no view model yet observes nothing, and a later
     * setViewModel(vm) starts the observation.
     */
    private void bindViewModel() {
        if (this.lifecycleOwner != null && this.viewModel != null) {
            // The observer is tied to lifecycleOwner, so text updates reach emptyView only while
            // that owner is at least started, and they stop once it is destroyed.
            this.viewModel.getNoMediaText().observe(this.lifecycleOwner, text -> this.emptyView.setText(text));
        }
    }

    /**
     * A null root throws NullPointerException naming rootView. A root that is not a LinearLayout
     * throws ClassCastException.
     */
    public static ActivityChannelAttachmentsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityChannelAttachmentsBinding((LinearLayout)rootView);
    }
}
