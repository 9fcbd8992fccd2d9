/*
 * Holds the views of an About row that carries a switch: title and value texts plus a
 * SwitchCompat. bind checks the root for null, casts it to LinearLayout and resolves each child by
 * id. The private constructor only stores them.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_about_switch_item, a row of the About screen with a switch.
 */
public final class ViewAboutSwitchItemBinding implements ViewBinding
{
    public final LinearLayout rootView;
    /**
     * Found by the same ids as in ViewAboutItemBinding. Each lookup is scoped to this row's root,
     * so several rows on one screen resolve to their own views.
     */
    public final TextView itemTitleTextView;
    public final TextView itemValueTextView;
    public final SwitchCompat crashSwitch;

    private ViewAboutSwitchItemBinding(final LinearLayout rootView, final TextView itemTitleTextView, final TextView itemValueTextView, final SwitchCompat crashSwitch) {
        super();
        this.rootView = rootView;
        this.itemTitleTextView = itemTitleTextView;
        this.itemValueTextView = itemValueTextView;
        this.crashSwitch = crashSwitch;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Null input throws NullPointerException, and a root that is not a LinearLayout throws
     * ClassCastException.
     */
    public static ViewAboutSwitchItemBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewAboutSwitchItemBinding((LinearLayout)rootView,
            (TextView)rootView.findViewById(R.id.itemTitleTextView),
            (TextView)rootView.findViewById(R.id.itemValueTextView),
            (SwitchCompat)rootView.findViewById(R.id.crashSwitch));
    }
}
