/*
 * Gives typed access to the title and share button inside a root kept as a plain View, so any view
 * type works as the root. The view is found elsewhere and passed to bind, which looks up both
 * children once.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of the share screen's content in share_receiver: its title and the share button.
 */
public final class ShareReceiverContentBinding implements ViewBinding
{
    public final View rootView;
    public final TextView titleView;
    public final Button shareButton;

    private ShareReceiverContentBinding(final View rootView, final TextView titleView, final Button shareButton) {
        super();
        this.rootView = rootView;
        this.titleView = titleView;
        this.shareButton = shareButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ShareReceiverContentBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root needs no cast, so any non-null view is accepted; the children are cast and may
        // be null if absent.
        return new ShareReceiverContentBinding(rootView,
            (TextView)rootView.findViewById(R.id.titleView),
            (Button)rootView.findViewById(R.id.shareButton));
    }
}
