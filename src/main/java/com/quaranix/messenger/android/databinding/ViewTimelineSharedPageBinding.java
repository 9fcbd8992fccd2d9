/*
 * Binds a timeline item that shows a shared page: a header view with its menu, a sticky marker,
 * details text, and a card with an avatar, title, excerpt, visibility text and members text. bind
 * checks for null and casts the root to LinearLayout. The constructor looks up each child by id
 * and wraps the sticky indicator in a StickyTimeline holder.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.TimelineItemHeaderView;

/**
 * View binding of view_timeline_shared_page.
 */
public final class ViewTimelineSharedPageBinding implements ViewBinding
{
    /** The sticky marker row of the page. */
    public static final class StickyTimeline {
        /**
         * Null if the layout has no stickyIndicator, because the holder is created either way.
         */
        public final View stickyIndicator;

        StickyTimeline(final View stickyIndicator) {
            this.stickyIndicator = stickyIndicator;
        }
    }

    public final LinearLayout rootView;
    /**
     * A custom view assigned from findViewById without a cast, so a different widget at
     * rowItemMenu throws ClassCastException.
     */
    public final TimelineItemHeaderView rowItemMenu;
    public final StickyTimeline viewStickyTimeline;
    public final TextView tvDetailsContent;
    public final LinearLayout cardSharedPage;
    public final ImageView avatar;
    public final FrameLayout itemView;
    public final TextView tvDetailsTitle;
    public final TextView tvSharedExcerpt;
    public final TextView tvSharedTimePubliclyVisible;
    public final TextView tvSharedContentMembers;

    private ViewTimelineSharedPageBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        this.rowItemMenu = rootView.findViewById(R.id.rowItemMenu);
        this.viewStickyTimeline = new StickyTimeline(rootView.findViewById(R.id.stickyIndicator));
        this.tvDetailsContent = rootView.findViewById(R.id.tvDetailsContent);
        this.cardSharedPage = rootView.findViewById(R.id.cardSharedPage);
        this.avatar = rootView.findViewById(R.id.avatar);
        // The field name differs from its id: itemView holds the FrameLayout with id
        // sharedPageAvatarContainer.
        this.itemView = rootView.findViewById(R.id.sharedPageAvatarContainer);
        this.tvDetailsTitle = rootView.findViewById(R.id.tvDetailsTitle);
        this.tvSharedExcerpt = rootView.findViewById(R.id.tvSharedExcerpt);
        this.tvSharedTimePubliclyVisible = rootView.findViewById(R.id.tvSharedTimePubliclyVisible);
        this.tvSharedContentMembers = rootView.findViewById(R.id.tvSharedContentMembers);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException on null, and ClassCastException if the root is not a
     * LinearLayout.
     */
    public static ViewTimelineSharedPageBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewTimelineSharedPageBinding((LinearLayout)rootView);
    }
}
