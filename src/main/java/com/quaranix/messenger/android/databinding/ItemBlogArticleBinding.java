package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of item_blog_article.
 */
public final class ItemBlogArticleBinding implements ViewBinding
{
    public final FrameLayout rootView;

    private ItemBlogArticleBinding(final FrameLayout rootView) {
        super();
        this.rootView = rootView;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemBlogArticleBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_blog_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBlogArticleBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemBlogArticleBinding((FrameLayout)rootView);
    }
}
