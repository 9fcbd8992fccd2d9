/*
 * Binds the social footer that TimelinePageCardBinding nests. bind casts the root to LinearLayout
 * and looks up the like and comment containers with their counts, a reaction count and the share,
 * subscribe and bookmark buttons. socialComponentsContainer is the root itself rather than a
 * child, so it and rootView are the same view.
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
 * View binding of view_timeline_social_footer: the like, comment and share actions of a row.
 */
public final class TimelineSocialFooterBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Same object as rootView; there is no separate container child.
     */
    public final LinearLayout socialComponentsContainer;
    public final LinearLayout likeContainer;
    public final TextView likeCount;
    public final TextView reactionCount;
    public final LinearLayout commentContainer;
    public final TextView commentCount;
    public final ImageView shareItem;
    public final ImageView subscribeButton;
    public final ImageView bookmarkButton;

    private TimelineSocialFooterBinding(final LinearLayout rootView, final LinearLayout socialComponentsContainer, final LinearLayout likeContainer, final TextView likeCount, final TextView reactionCount, final LinearLayout commentContainer, final TextView commentCount, final ImageView shareItem, final ImageView subscribeButton, final ImageView bookmarkButton) {
        this.rootView = rootView;
        this.socialComponentsContainer = socialComponentsContainer;
        this.likeContainer = likeContainer;
        this.likeCount = likeCount;
        this.reactionCount = reactionCount;
        this.commentContainer = commentContainer;
        this.commentCount = commentCount;
        this.shareItem = shareItem;
        this.subscribeButton = subscribeButton;
        this.bookmarkButton = bookmarkButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimelineSocialFooterBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached, then adds the root to parent only on request, so the returned binding
        // always wraps the inflated layout.
        final View root = inflater.inflate(R.layout.view_timeline_social_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelineSocialFooterBinding bind(final View rootView) {
        // Throws NullPointerException naming rootView before any cast or lookup.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Casts check each view's type and throw ClassCastException on a mismatch, while an id
        // absent from the tree yields a null field. Unlike TimelinePostFooterBinding, the field
        // names here match the view ids.
        return new TimelineSocialFooterBinding((LinearLayout) rootView,
            (LinearLayout) rootView,
            (LinearLayout) rootView.findViewById(R.id.likeContainer),
            (TextView) rootView.findViewById(R.id.likeCount),
            (TextView) rootView.findViewById(R.id.reactionCount),
            (LinearLayout) rootView.findViewById(R.id.commentContainer),
            (TextView) rootView.findViewById(R.id.commentCount),
            (ImageView) rootView.findViewById(R.id.shareItem),
            (ImageView) rootView.findViewById(R.id.subscribeButton),
            (ImageView) rootView.findViewById(R.id.bookmarkButton));
    }
}
