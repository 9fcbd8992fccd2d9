/*
 * Binds the timeline's composer row and exposes simple accessors over it. The text getters and
 * setters delegate directly to the share, kudos and poll TextViews, horizontal padding is read
 * from and written to the root, and setUser keeps the current TransientUser while showing its
 * display name. The sender header is not cached; each getHeader call binds it afresh from the
 * included view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.timeline.TransientUser;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of timeline_header: the composer row with its share, kudos and poll entries.
 */
public final class TimelineHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView userName;
    public final TextView shareTextView;
    public final LinearLayout featureContainer;
    public final TextView kudosButton;
    public final TextView pollTextView;

    /**
     * Kept only so getUser can return what setUser last received. It is null until setUser is
     * called.
     */
    private TransientUser user;

    private TimelineHeaderBinding(LinearLayout rootView, TextView userName, TextView shareTextView,
            LinearLayout featureContainer, TextView kudosButton, TextView pollTextView) {
        this.rootView = rootView;
        this.userName = userName;
        this.shareTextView = shareTextView;
        this.featureContainer = featureContainer;
        this.kudosButton = kudosButton;
        this.pollTextView = pollTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public CharSequence getShareText() {
        return shareTextView.getText();
    }

    public void setShareText(CharSequence text) {
        shareTextView.setText(text);
    }

    public CharSequence getKudosText() {
        return kudosButton.getText();
    }

    public void setKudosText(CharSequence text) {
        kudosButton.setText(text);
    }

    public CharSequence getPollText() {
        return pollTextView.getText();
    }

    public void setPollText(CharSequence text) {
        pollTextView.setText(text);
    }

    public int getHorizontalPadding() {
        // Reads only the start side. This equals the end side whenever setHorizontalPadding last
        // set the padding, because that method writes the same value to both.
        return rootView.getPaddingStart();
    }

    /** The row's padding at its start and end. */
    public void setHorizontalPadding(int padding) {
        // Uses relative padding so start and end follow layout direction. For example, 16 puts 16
        // on the left in LTR and on the right in RTL, while top and bottom keep their current
        // values.
        rootView.setPaddingRelative(padding, rootView.getPaddingTop(), padding, rootView.getPaddingBottom());
    }

    public TransientUser getUser() {
        return user;
    }

    /**
     * Shows the user's name; null clears it.
     */
    public void setUser(TransientUser user) {
        this.user = user;
        userName.setText(user == null ? null : user.getDisplayName());
    }

    /**
     * The sender row (avatar and name) included as header.
     */
    public SenderHeaderBinding getHeader() {
        // Creates a new SenderHeaderBinding on every call by looking up the included header view,
        // so repeated calls return distinct objects over the same views.
        return SenderHeaderBinding.bind(rootView.findViewById(R.id.header));
    }

    public static TimelineHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.timeline_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelineHeaderBinding bind(View rootView) {
        return new TimelineHeaderBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.user_name),
                rootView.findViewById(R.id.share_text),
                rootView.findViewById(R.id.feature_container),
                rootView.findViewById(R.id.kudos_button),
                rootView.findViewById(R.id.poll_text));
    }
}
