/*
 * Binds the card showing a shared page or community. bind casts the root to LinearLayout, binds
 * the sticky header and the social footer as nested bindings, and looks up the remaining author,
 * text and image views by id. The private constructor only stores these references, so every one
 * is fixed once bind returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.timeline.TimelineAuthorView;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_timeline_page_card: the card of a shared page or community.
 */
public final class TimelinePageCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TimelineStickyHeaderBinding headerBinding;
    public final TimelineAuthorView actionsView;
    public final TextView messageText;
    public final ImageView avatarImage;
    public final TextView avatarPlaceholder;
    public final TextView authorNameText;
    public final TextView subtitleText;
    public final TextView visibilityLabel;
    public final TextView membersCountText;
    public final ImageView moreOptionsButton;
    public final TimelineSocialFooterBinding footer;

    /**
     * Only stores references; all lookups and casts happen in bind before this runs.
     */
    private TimelinePageCardBinding(final LinearLayout rootView, final TimelineStickyHeaderBinding headerBinding, final TimelineAuthorView actionsView, final TextView messageText, final ImageView avatarImage, final TextView avatarPlaceholder, final TextView authorNameText, final TextView subtitleText, final TextView visibilityLabel, final TextView membersCountText, final ImageView moreOptionsButton, final TimelineSocialFooterBinding footer) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.actionsView = actionsView;
        this.messageText = messageText;
        this.avatarImage = avatarImage;
        this.avatarPlaceholder = avatarPlaceholder;
        this.authorNameText = authorNameText;
        this.subtitleText = subtitleText;
        this.visibilityLabel = visibilityLabel;
        this.membersCountText = membersCountText;
        this.moreOptionsButton = moreOptionsButton;
        this.footer = footer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimelinePageCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached so the layout root is returned, then adds it to parent when
        // attachToParent is true. That case needs a non-null parent.
        final View root = inflater.inflate(R.layout.view_timeline_page_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelinePageCardBinding bind(final View rootView) {
        // Rejects a null root up front. The nested header and footer binds each throw
        // NullPointerException when their included view is missing, so a card lacking either fails
        // here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Each explicit cast throws ClassCastException if the view with that id has another type,
        // while a missing plain view id yields null without error. The nested bindings are created
        // before the constructor runs, in argument order.
        return new TimelinePageCardBinding((LinearLayout) rootView,
            TimelineStickyHeaderBinding.bind(rootView.findViewById(R.id.headerBinding)),
            (TimelineAuthorView) rootView.findViewById(R.id.actionsView),
            (TextView) rootView.findViewById(R.id.messageText),
            (ImageView) rootView.findViewById(R.id.avatarImage),
            (TextView) rootView.findViewById(R.id.avatarPlaceholder),
            (TextView) rootView.findViewById(R.id.authorNameText),
            (TextView) rootView.findViewById(R.id.subtitleText),
            (TextView) rootView.findViewById(R.id.visibilityLabel),
            (TextView) rootView.findViewById(R.id.membersCountText),
            (ImageView) rootView.findViewById(R.id.moreOptionsButton),
            TimelineSocialFooterBinding.bind(rootView.findViewById(R.id.footer)));
    }
}
