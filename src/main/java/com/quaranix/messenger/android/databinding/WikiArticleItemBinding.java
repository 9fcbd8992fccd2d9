/*
 * Binds a wiki article row whose whole layout is one TextView. inflate creates it detached,
 * optionally adds it to the parent, and casts the root. There is no bind method.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of wiki_article_item: a wiki article's row, its title.
 */
public final class WikiArticleItemBinding implements ViewBinding {
    public final TextView rootView;
    /**
     * Same object as rootView, since the row consists only of the title.
     */
    public final TextView wikiArticleTitle;

    private WikiArticleItemBinding(final TextView rootView) {
        this.rootView = rootView;
        this.wikiArticleTitle = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static WikiArticleItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.wiki_article_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WikiArticleItemBinding((TextView) root);
    }
}
