/*
 * Binds one settings row. bind rejects null and casts the root to LinearLayout, and the
 * constructor finds the title and subtitle text views under it.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_settings_item, one row of the settings screen.
 */
public final class ViewSettingsItemBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    private ViewSettingsItemBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        // The casts here are explicit. An absent id leaves the field null.
        this.tvTitle = (TextView)rootView.findViewById(R.id.tvTitle);
        this.tvSubtitle = (TextView)rootView.findViewById(R.id.tvSubtitle);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewSettingsItemBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewSettingsItemBinding((LinearLayout)rootView);
    }
}
