/*
 * Inflates the post-composer layout and keeps its message field, the only view it holds. bind is
 * reached from inflate or called directly. It rejects a null root, and a layout without
 * messageInput, with NullPointerException instead of returning a binding with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of create_post_screen.
 */
public final class CreatePostScreen implements ViewBinding
{
    public final LinearLayout rootView;
    public final EditText messageInput;

    private CreatePostScreen(final LinearLayout rootView, final EditText messageInput) {
        super();
        this.rootView = rootView;
        this.messageInput = messageInput;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static CreatePostScreen inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout params without attaching. Attaching comes next, and it
        // requires a non-null parent.
        final View root = inflater.inflate(R.layout.create_post_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreatePostScreen bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final EditText messageInput = rootView.findViewById(R.id.messageInput);
        // Checked before the root is cast, so a missing field is reported first even when the root
        // would also fail the LinearLayout cast.
        if (messageInput == null) {
            throw new NullPointerException("Missing required view with ID: messageInput");
        }
        return new CreatePostScreen((LinearLayout)rootView, messageInput);
    }
}
