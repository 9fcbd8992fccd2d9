/*
 * Binds the detail screen toolbar with its back button, title and delete icon, and exposes the
 * title text through getTitle and setTitle. bind accepts either the toolbar itself or a view above
 * it. It uses the given view when its id is detailScreenToolbar, and otherwise searches for that
 * id below it. Then it looks up the children inside the toolbar.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_detail_screen_toolbar; bind takes the toolbar or any view that holds it.
 */
public final class ViewDetailScreenToolbarBinding implements ViewBinding
{
    public final Toolbar rootView;
    /**
     * Same object as rootView.
     */
    public final Toolbar toolbar;
    public final ImageView backButton;
    public final TextView titleView;
    public final ImageView delete;

    private ViewDetailScreenToolbarBinding(final Toolbar rootView, final ImageView backButton, final TextView title, final ImageView delete) {
        super();
        this.rootView = rootView;
        this.toolbar = rootView;
        this.backButton = backButton;
        this.titleView = title;
        this.delete = delete;
    }

    /** The data-binding variable "title": the text of the title view. */
    public String getTitle() {
        // Reads the text from the view on each call, so it reflects text set by any caller, not
        // only by setTitle.
        return this.titleView.getText().toString();
    }

    public void setTitle(final String title) {
        this.titleView.setText(title);
    }

    @Override
    public final Toolbar getRoot() {
        return this.rootView;
    }

    public static ViewDetailScreenToolbarBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Example: a caller passes an enclosing content view whose id differs, so the toolbar is
        // found below it. If neither the view nor its subtree has the id, root is null and the
        // next findViewById throws NullPointerException.
        final Toolbar root = (Toolbar)(rootView.getId() == R.id.detailScreenToolbar ? rootView : rootView.findViewById(R.id.detailScreenToolbar));
        return new ViewDetailScreenToolbarBinding(root,
            (ImageView)root.findViewById(R.id.backButton),
            (TextView)root.findViewById(R.id.title),
            (ImageView)root.findViewById(R.id.delete));
    }
}
