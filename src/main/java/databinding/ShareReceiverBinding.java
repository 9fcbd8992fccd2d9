/*
 * Wraps the LinearLayout root of the share screen and exposes nothing else. inflate creates the
 * layout, adds it to parent if asked, and hands the root to bind, which checks it and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of share_receiver: the root of the share screen, which holds the fragment container.
 */
public final class ShareReceiverBinding implements ViewBinding
{
    public final LinearLayout rootView;

    private ShareReceiverBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ShareReceiverBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with false lets it supply layout params without attaching; the explicit
        // addView then does the attaching, so parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.share_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareReceiverBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ShareReceiverBinding((LinearLayout)rootView);
    }
}
