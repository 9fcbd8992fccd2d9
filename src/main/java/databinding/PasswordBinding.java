/*
 * Gives typed access to a password screen rooted in a LinearLayout: its title, PIN input, password
 * field and error text. bind only checks the root and casts it, and the private constructor looks
 * up the four children from it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.quaranix.JoDi.engage.android.R;

import security.PinInputView;

/**
 * View binding of fragment_password: title, PIN or password input, error.
 */
public final class PasswordBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final TextView passwordTitle;
    public final PinInputView inputPin;
    public final TextInputLayout inputPassword;
    public final TextView passwordError;

    /**
     * A child missing from the layout leaves its field null; nothing here fails for it.
     */
    private PasswordBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        this.passwordTitle = rootView.findViewById(R.id.passwordTitle);
        this.inputPin = rootView.findViewById(R.id.inputPin);
        this.inputPassword = rootView.findViewById(R.id.inputPassword);
        this.passwordError = rootView.findViewById(R.id.passwordError);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static PasswordBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PasswordBinding((LinearLayout)rootView);
    }
}
