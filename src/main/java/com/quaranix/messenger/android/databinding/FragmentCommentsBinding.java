/*
 * Gives the comments screen typed access to its social bar, back button, comment list and input
 * box. bind casts the four children found by id. The constructor then stores the social bar and
 * the input box under two names each, so code written against either name reaches the same view.
 * inflate builds fragment_comments and then calls bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.CommentableInputBox;
import com.quaranix.messenger.android.views.SocialComponentsView;

/**
 * View binding of fragment_comments. The social bar is reachable as social and, for the article
 * screen, as socialComponents.
 */
public final class FragmentCommentsBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final SocialComponentsView social;
    public final SocialComponentsView socialComponents;
    public final ImageButton back;
    public final RecyclerView commentList;
    public final CommentableInputBox commentableInputBox;
    /** The input box under the name the comment callbacks use. */
    public final CommentableInputBox inputBox;

    private FragmentCommentsBinding(final LinearLayout rootView, final SocialComponentsView social, final ImageButton back,
            final RecyclerView commentList, final CommentableInputBox commentableInputBox) {
        super();
        this.rootView = rootView;
        this.social = social;
        // This is an alias of social: one SocialComponentsView held in two fields.
        this.socialComponents = social;
        this.back = back;
        this.commentList = commentList;
        this.commentableInputBox = commentableInputBox;
        // This is an alias of commentableInputBox, so text or listeners set through one name show
        // through the other.
        this.inputBox = commentableInputBox;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCommentsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated without attaching and added afterwards, so attachToParent true
        // needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCommentsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a LinearLayout, or the cast throws. Missing children come back as null.
        return new FragmentCommentsBinding((LinearLayout)rootView,
            (SocialComponentsView)rootView.findViewById(R.id.social),
            (ImageButton)rootView.findViewById(R.id.back),
            (RecyclerView)rootView.findViewById(R.id.commentList),
            (CommentableInputBox)rootView.findViewById(R.id.commentableInputBox));
    }
}
