/*
 * Exposes the sign-in form of fragment_on_boarding_login. inflate creates the layout, and bind
 * casts its root to ViewGroup and finds the two inputs, the error text and the button by their
 * ids. Callers use the fields directly; no text or listener is set here.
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
 * View binding of fragment_on_boarding_login: the credentials form of the sign-in.
 */
public final class LoginBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final TextView loginErrorTextView;
    public final Button loginButton;

    private LoginBinding(ViewGroup rootView, EditText usernameInput, EditText passwordInput, TextView loginErrorTextView, Button loginButton) {
        this.rootView = rootView;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.loginErrorTextView = loginErrorTextView;
        this.loginButton = loginButton;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the return value is the form's own root, not parent. The add
        // happens only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_on_boarding_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginBinding bind(View rootView) {
        // Each field is null when its id is not in the inflated tree.
        return new LoginBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.username_input),
                rootView.findViewById(R.id.password_input),
                rootView.findViewById(R.id.login_error_text_view),
                rootView.findViewById(R.id.login_button));
    }
}
