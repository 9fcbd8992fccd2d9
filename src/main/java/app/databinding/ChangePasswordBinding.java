/*
 * Inflates the on-boarding change-password form and keeps the old, new and confirm password
 * fields, the status text and the submit button in final fields. inflate creates the tree and
 * delegates to bind. bind works on any existing root of this layout, so both paths give the same
 * lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_on_boarding_change_password: the change-password form.
 */
public final class ChangePasswordBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final EditText oldPasswordInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final TextView statusTextView;
    public final Button changePasswordButton;

    private ChangePasswordBinding(ViewGroup rootView, EditText oldPasswordInput, EditText newPasswordInput, EditText confirmPasswordInput, TextView statusTextView, Button changePasswordButton) {
        this.rootView = rootView;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.statusTextView = statusTextView;
        this.changePasswordButton = changePasswordButton;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attaching later still lets the parent supply the root's layout
        // params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_on_boarding_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangePasswordBinding bind(View rootView) {
        // The generic findViewById takes its type from each constructor parameter, so a view of
        // another class throws ClassCastException here. A missing id gives a null field instead. A
        // null rootView gets through the cast and then throws NullPointerException on the first
        // lookup.
        return new ChangePasswordBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.old_password_input),
                rootView.findViewById(R.id.new_password_input),
                rootView.findViewById(R.id.confirm_password_input),
                rootView.findViewById(R.id.status_text_view),
                rootView.findViewById(R.id.change_password_button));
    }
}
