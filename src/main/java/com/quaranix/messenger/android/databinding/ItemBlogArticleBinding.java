/*
 * Binds one blog article row: a FrameLayout root plus a nested BlogArticle holder with the
 * container, the blog shape and label, the image, title, source, date and body. inflate creates
 * the row detached from the parent, optionally adds it, then calls bind. bind checks for null and
 * casts the root, and the constructor builds the BlogArticle from that same root.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of item_blog_article: a blog article's row (blogArticle).
 */
public final class ItemBlogArticleBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final BlogArticle blogArticle;

    /** The views of an article's row. */
    public static final class BlogArticle {
        /**
         * The same view as the outer rootView; every child lookup searches from here.
         */
        public final View root;
        public final View blogArticleContainerLayout;
        public final View shapeBlog;
        public final TextView textBlog;
        public final ImageView image;
        public final TextView title;
        public final TextView source;
        public final TextView date;
        public final TextView body;

        /**
         * Package-private, so only code in this package creates it. Each lookup searches the whole
         * row, so if an id repeats, the first match found wins.
         */
        BlogArticle(final View root) {
            this.root = root;
            this.blogArticleContainerLayout = root.findViewById(R.id.blogArticleContainerLayout);
            this.shapeBlog = root.findViewById(R.id.shapeBlog);
            this.textBlog = root.findViewById(R.id.textBlog);
            this.image = root.findViewById(R.id.image);
            this.title = root.findViewById(R.id.title);
            this.source = root.findViewById(R.id.source);
            this.date = root.findViewById(R.id.date);
            this.body = root.findViewById(R.id.body);
        }
    }

    private ItemBlogArticleBinding(final FrameLayout rootView) {
        super();
        this.rootView = rootView;
        this.blogArticle = new BlogArticle(rootView);
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemBlogArticleBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // With attachToParent false, inflate returns the row itself, which bind casts to
        // FrameLayout. When attachToParent is true, parent must be non-null for addView.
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
