/*
 * Concrete binding for the page details screen. It holds the collapsing toolbar, cover image,
 * avatar, text views, fragment container and subscribe views through its base class. There are no
 * variables or observed fields, so the flag methods only track whether invalidateAll has run since
 * the last executeBindings, and onFieldChange always returns false. viewIndices assigns sixteen
 * view ids to slots 1 to 16.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quaranix.JoDi.engage.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class PageDetailsActivityBinding extends app.databinding.PageDetailsBindingBase {
    /**
     * Public static table of view id to slot. The constructor shown here receives views that are
     * already resolved and does not read it.
     */
    public static final SparseIntArray viewIndices;
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings stays
     * false until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    public PageDetailsActivityBinding(Object component, View view, AppBarLayout appBarLayout, AppCompatImageView appCompatImageView, CoordinatorLayout coordinatorLayout, View view2, AppCompatImageView appCompatImageView2, View view3, TextView textView, FrameLayout frameLayout, TextView textView2, TextView textView3, CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout frameLayout2, TextView textView4, Toolbar toolbar) {
        // Passes the root and all fourteen views unchanged to the base class in the same order;
        // this class stores none of them itself.
        super(component, view, appBarLayout, appCompatImageView, coordinatorLayout, view2, appCompatImageView2, view3, textView, frameLayout, textView2, textView3, collapsingToolbarLayout, frameLayout2, textView4, toolbar);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write to the views, so running the bindings only clears the pending
        // state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until the requested rebind runs
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.appBarLayout, 1);
        viewIndices.put(R.id.pageSubCollapsingToolbar, 2);
        viewIndices.put(R.id.pageSubCollapsingToolbarContent, 3);
        viewIndices.put(R.id.pageCoverImage, 4);
        viewIndices.put(R.id.pageCoverReplacement, 5);
        viewIndices.put(R.id.pageCoverGradientBackground, 6);
        viewIndices.put(R.id.pageAvatar, 7);
        viewIndices.put(R.id.pageImageReplacement, 8);
        viewIndices.put(R.id.pageName, 9);
        viewIndices.put(R.id.pageDetails, 10);
        viewIndices.put(R.id.toolbar, 11);
        viewIndices.put(R.id.page_details_activity_fragment_container, 12);
        viewIndices.put(R.id.pageDetailsActivityNoFeed, 13);
        viewIndices.put(R.id.noFeedText, 14);
        viewIndices.put(R.id.subscribeToPageLayout, 15);
        viewIndices.put(R.id.subscribeToPageTextView, 16);
    }
}
