/*
 * Binds the channel details layout: the toolbar, its title, the channel name, the member list and
 * the archive button, each found once by id. The channel name reaches its TextView only when
 * setChannel is called. Nothing observes the channel afterwards, so changes show only through
 * another setChannel call.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.io.model.receive.ChannelResponse;

/**
 * Binding of activity_channel_details: the toolbar, the channel's name (the data-binding variable
 * channel), its members and the archive button.
 */
public final class ActivityChannelDetailsBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView channelName;
    public final RecyclerView recyclerView;
    public final Button archiveButton;
    private LifecycleOwner lifecycleOwner;
    private ChannelResponse channel;

    private ActivityChannelDetailsBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
        this.channelName = rootView.findViewById(R.id.channelName);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.archiveButton = rootView.findViewById(R.id.archiveButton);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    /**
     * Only stores the owner. The channel name does not depend on it.
     */
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public ChannelResponse getChannel() {
        return this.channel;
    }

    /**
     * Sets the text at once. A null channel clears channelName, and a later change inside the same
     * channel object shows only after setChannel is called again.
     */
    public void setChannel(final ChannelResponse channel) {
        this.channel = channel;
        this.channelName.setText(channel == null ? null : channel.getName());
    }

    /**
     * A null root throws NullPointerException naming rootView. A root that is not a LinearLayout
     * throws ClassCastException.
     */
    public static ActivityChannelDetailsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityChannelDetailsBinding((LinearLayout)rootView);
    }
}
