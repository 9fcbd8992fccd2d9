/*
 * Binds the social action bar: a like button and count, a comment count, subscribe, share and
 * bookmark buttons, and a locked info text. inflate requires a non-null parent, inflates the
 * layout straight into it and binds the parent, so rootView is the host container. bind casts any
 * given view to ViewGroup and finds each child by id beneath it.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_social_components (a merge layout inflated into its parent).
 */
public final class ViewSocialComponentsBinding implements ViewBinding
{
    public final ViewGroup rootView;
    public final Button likeButton;
    public final TextView likeCount;
    public final TextView commentCount;
    public final Button subscribeButton;
    public final Button shareButton;
    /**
     * An ImageView, not a Button like the other actions, and bind casts it accordingly.
     */
    public final ImageView bookmarkButton;
    public final TextView lockedInfo;

    private ViewSocialComponentsBinding(final ViewGroup rootView, final Button likeButton, final TextView likeCount,
            final TextView commentCount, final Button subscribeButton, final Button shareButton,
            final ImageView bookmarkButton, final TextView lockedInfo) {
        super();
        this.rootView = rootView;
        this.likeButton = likeButton;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.subscribeButton = subscribeButton;
        this.shareButton = shareButton;
        this.bookmarkButton = bookmarkButton;
        this.lockedInfo = lockedInfo;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewSocialComponentsBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching during inflate is what adds a merge layout's children. The return value is
        // ignored because it is the parent already in hand.
        inflater.inflate(R.layout.view_social_components, parent);
        return bind(parent);
    }

    /**
     * Ids such as likeButton and shareButton also appear in the wiki details layout. findViewById
     * returns the first match in the subtree, so the view passed in decides which one is bound.
     */
    public static ViewSocialComponentsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewSocialComponentsBinding((ViewGroup)rootView,
            (Button)rootView.findViewById(R.id.likeButton),
            (TextView)rootView.findViewById(R.id.likeCount),
            (TextView)rootView.findViewById(R.id.commentCount),
            (Button)rootView.findViewById(R.id.subscribeButton),
            (Button)rootView.findViewById(R.id.shareButton),
            (ImageView)rootView.findViewById(R.id.bookmarkButton),
            (TextView)rootView.findViewById(R.id.lockedInfo));
    }
}
