/*
 * Abstract base for the binding of a page details screen. A subclass passes in every view, and
 * this class only stores each one in its public final field after handing the component and view
 * to BaseBinding. It looks up no view by id itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.BaseBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of a page's details screen: collapsing header with cover and avatar, the feed container
 * and the subscribe bar.
 */
public abstract class PageDetailsBindingBase extends BaseBinding {
    public final AppBarLayout appBarLayout;
    public final AppCompatImageView pageAvatar;
    public final CoordinatorLayout coordinatorLayout;
    public final View pageCoverGradientBackground;
    public final AppCompatImageView pageCoverImage;
    public final View pageCoverReplacement;
    public final TextView pageDetails;
    public final FrameLayout pageDetailsActivityFragmentContainer;
    public final TextView pageImageReplacement;
    public final TextView pageName;
    public final CollapsingToolbarLayout pageSubCollapsingToolbar;
    public final FrameLayout subscribeToPageLayout;
    public final TextView subscribeToPageTextView;
    public final Toolbar toolbar;

    /**
     * Arguments are matched by position, and several share a type. Examples are the four TextViews
     * pageDetails, pageImageReplacement, pageName and subscribeToPageTextView, and the two
     * AppCompatImageViews pageAvatar and pageCoverImage. Swapping two of these still compiles but
     * binds the wrong views.
     */
    protected PageDetailsBindingBase(Object component, View view, AppBarLayout appBarLayout, AppCompatImageView pageAvatar, CoordinatorLayout coordinatorLayout, View pageCoverGradientBackground, AppCompatImageView pageCoverImage, View pageCoverReplacement, TextView pageDetails, FrameLayout pageDetailsActivityFragmentContainer, TextView pageImageReplacement, TextView pageName, CollapsingToolbarLayout pageSubCollapsingToolbar, FrameLayout subscribeToPageLayout, TextView subscribeToPageTextView, Toolbar toolbar) {
        // Java requires the super call to come first, so every field is set only after
        // BaseBinding's constructor has returned.
        super(0, view, component);
        this.appBarLayout = appBarLayout;
        this.pageAvatar = pageAvatar;
        this.coordinatorLayout = coordinatorLayout;
        this.pageCoverGradientBackground = pageCoverGradientBackground;
        this.pageCoverImage = pageCoverImage;
        this.pageCoverReplacement = pageCoverReplacement;
        this.pageDetails = pageDetails;
        this.pageDetailsActivityFragmentContainer = pageDetailsActivityFragmentContainer;
        this.pageImageReplacement = pageImageReplacement;
        this.pageName = pageName;
        this.pageSubCollapsingToolbar = pageSubCollapsingToolbar;
        this.subscribeToPageLayout = subscribeToPageLayout;
        this.subscribeToPageTextView = subscribeToPageTextView;
        this.toolbar = toolbar;
    }
}
