/*
 * Binds one profile field row: a FrameLayout root holding a linear container with a text input
 * layout and a switch. inflate creates the row, adds it to the parent if asked, and calls bind,
 * which casts each child found by id. This binding exposes both the input and the switch; choosing
 * which one is shown is left to the caller.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of contact_field: one profile field, as a text input or, for a yes-or-no field, a
 * switch.
 */
public final class ContactFieldBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final LinearLayout fieldLayout;
    public final TextInputLayout fieldInput;
    public final SwitchCompat fieldSwitch;

    private ContactFieldBinding(final FrameLayout rootView, final LinearLayout fieldLayout, final TextInputLayout fieldInput,
            final SwitchCompat fieldSwitch) {
        super();
        this.rootView = rootView;
        this.fieldLayout = fieldLayout;
        this.fieldInput = fieldInput;
        this.fieldSwitch = fieldSwitch;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static ContactFieldBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.contact_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactFieldBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // All three children are optional here: a missing id gives a null field. A view of the
        // wrong type throws ClassCastException, as does a root that is not a FrameLayout.
        return new ContactFieldBinding((FrameLayout)rootView,
            (LinearLayout)rootView.findViewById(R.id.field_layout),
            (TextInputLayout)rootView.findViewById(R.id.field_input),
            (SwitchCompat)rootView.findViewById(R.id.field_switch));
    }
}
