/*
 * Binds the actions footer of a row. bind casts the root to LinearLayout and looks up the like,
 * reaction and comment counts, the share, subscribe and bookmark buttons and the scheduled info
 * label. The actions field is not a separate child but the root itself, so rootView and actions
 * reference the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_timeline_post_footer: the actions of a row (like, comment, share, subscribe, bookmark).
 */
public final class TimelinePostFooterBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Same object as rootView; changes made through either reference apply to the whole footer.
     */
    public final LinearLayout actions;
    public final TextView likes;
    public final TextView reactionCount;
    public final TextView comments;
    public final ImageView shareItem;
    public final ImageView subscribeButton;
    public final ImageView bookmark;
    public final TextView scheduledInfo;

    private TimelinePostFooterBinding(final LinearLayout rootView, final LinearLayout actions, final TextView likes, final TextView reactionCount, final TextView comments, final ImageView shareItem, final ImageView subscribeButton, final ImageView bookmark, final TextView scheduledInfo) {
        this.rootView = rootView;
        this.actions = actions;
        this.likes = likes;
        this.reactionCount = reactionCount;
        this.comments = comments;
        this.shareItem = shareItem;
        this.subscribeButton = subscribeButton;
        this.bookmark = bookmark;
        this.scheduledInfo = scheduledInfo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimelinePostFooterBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.view_timeline_post_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelinePostFooterBinding bind(final View rootView) {
        // Throws NullPointerException naming rootView instead of failing inside the first cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Field names differ from view ids: likes reads likeCount, comments reads commentCount and
        // bookmark reads bookmarkButton, so renaming an id requires changing the matching lookup
        // here. Casts throw ClassCastException on a type mismatch, while a missing id leaves the
        // field null.
        return new TimelinePostFooterBinding((LinearLayout) rootView,
            (LinearLayout) rootView,
            (TextView) rootView.findViewById(R.id.likeCount),
            (TextView) rootView.findViewById(R.id.reactionCount),
            (TextView) rootView.findViewById(R.id.commentCount),
            (ImageView) rootView.findViewById(R.id.shareItem),
            (ImageView) rootView.findViewById(R.id.subscribeButton),
            (ImageView) rootView.findViewById(R.id.bookmarkButton),
            (TextView) rootView.findViewById(R.id.scheduledInfo));
    }
}
