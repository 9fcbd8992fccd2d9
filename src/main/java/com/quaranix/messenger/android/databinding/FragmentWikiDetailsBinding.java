/*
 * Holds every view of the wiki article details screen: the title, a page or community header with
 * its avatar, author and date, the article text, the action buttons, an error container with a
 * retry text, and a list of sub-articles. The public bind checks for null and passes the root to
 * the private constructor. The constructor casts the root to LinearLayout and looks up each child
 * by id in one pass. The header view is wrapped in its own AvatarBinding.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

import databinding.AvatarBinding;

/**
 * View binding of fragment_wiki_details: a wiki article with its page or community, author,
 * actions and sub-articles.
 */
public final class FragmentWikiDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView wikiArticleTitle;
    /**
     * Kept as a plain View, so callers can toggle it, for example its visibility, without relying
     * on its layout type.
     */
    public final View pageCommunityGroup;
    public final AvatarBinding pageCommunityHeader;
    public final TextView pageOrCommunityName;
    public final TextView pageCommunityPrivacyText;
    public final TextView senderName;
    public final TextView wikiUpdateDate;
    public final TextView articleText;
    public final Button likeButton;
    public final TextView likeCount;
    public final Button subscribeButton;
    public final Button shareButton;
    public final Button downloadButton;
    public final View articleErrorViewContainer;
    public final TextView tvTryAgain;
    public final TextView subArticlesLabel;
    public final RecyclerView subArticlesRecyclerView;

    private FragmentWikiDetailsBinding(final View root) {
        this.rootView = (LinearLayout) root;
        // findViewById results are assigned without casts, because Java infers each target type
        // from the field. A widget of a mismatched type throws ClassCastException here.
        this.wikiArticleTitle = root.findViewById(R.id.wikiArticleTitle);
        this.pageCommunityGroup = root.findViewById(R.id.pageCommunityGroup);
        // The nested header view is passed to AvatarBinding.bind. If the pageCommunityHeader id is
        // absent, that call receives null.
        this.pageCommunityHeader = AvatarBinding.bind(root.findViewById(R.id.pageCommunityHeader));
        this.pageOrCommunityName = root.findViewById(R.id.pageOrCommunityName);
        this.pageCommunityPrivacyText = root.findViewById(R.id.pageCommunityPrivacyText);
        this.senderName = root.findViewById(R.id.senderName);
        this.wikiUpdateDate = root.findViewById(R.id.wikiUpdateDate);
        this.articleText = root.findViewById(R.id.articleText);
        this.likeButton = root.findViewById(R.id.likeButton);
        this.likeCount = root.findViewById(R.id.likeCount);
        this.subscribeButton = root.findViewById(R.id.subscribeButton);
        this.shareButton = root.findViewById(R.id.shareButton);
        this.downloadButton = root.findViewById(R.id.downloadButton);
        this.articleErrorViewContainer = root.findViewById(R.id.articleErrorViewContainer);
        this.tvTryAgain = root.findViewById(R.id.tvTryAgain);
        this.subArticlesLabel = root.findViewById(R.id.subArticlesLabel);
        this.subArticlesRecyclerView = root.findViewById(R.id.subArticlesRecyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null is rejected here rather than in the constructor, whose first use of root is the cast.
     */
    public static FragmentWikiDetailsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentWikiDetailsBinding(rootView);
    }
}
