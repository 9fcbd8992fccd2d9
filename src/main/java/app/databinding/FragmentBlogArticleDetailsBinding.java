/*
 * Wraps the blog-article screen's coordinator root. It looks up the content column, toolbar,
 * header, comment list, scroll-up button, loading views and the container for the comments sheet.
 * inflate builds the tree and calls bind, which does each lookup once and passes the results to
 * the private constructor. The constructor stores fragmentContainer twice, under its own name and
 * as bottomSheet, so both fields name the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_blog_article_details.
 */
public final class FragmentBlogArticleDetailsBinding implements ViewBinding
{
    public final CoordinatorLayout rootView;
    public final LinearLayout contentContainer;
    public final MaterialToolbar toolbar;
    public final FrameLayout headerLayout;
    public final RecyclerView recyclerView;
    public final ImageButton scrollUpButton;
    public final ProgressBar loadingView;
    public final FrameLayout progressContainer;
    public final FrameLayout fragmentContainer;
    /** The comments sheet (fragmentContainer carries the bottom sheet behaviour). */
    public final FrameLayout bottomSheet;

    private FragmentBlogArticleDetailsBinding(final CoordinatorLayout rootView, final LinearLayout contentContainer,
            final MaterialToolbar toolbar, final FrameLayout headerLayout, final RecyclerView recyclerView,
            final ImageButton scrollUpButton, final ProgressBar loadingView, final FrameLayout progressContainer,
            final FrameLayout fragmentContainer) {
        super();
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.scrollUpButton = scrollUpButton;
        this.loadingView = loadingView;
        this.progressContainer = progressContainer;
        this.fragmentContainer = fragmentContainer;
        // Assigned from the same argument, not a second lookup. A change made through bottomSheet,
        // such as visibility or children, is a change to fragmentContainer.
        this.bottomSheet = fragmentContainer;
    }

    @Override
    public final CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBlogArticleDetailsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Parent supplies layout params to the coordinator root without attaching it. The later
        // addView needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_blog_article_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBlogArticleDetailsBinding bind(final View rootView) {
        // Without this check, the null would pass the cast and fail at the first findViewById.
        // Here it fails with a named message instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Null casts to any type, so an id absent from the layout becomes a null field. A view of
        // the wrong class throws ClassCastException at its own cast.
        return new FragmentBlogArticleDetailsBinding((CoordinatorLayout)rootView,
            (LinearLayout)rootView.findViewById(R.id.contentContainer),
            (MaterialToolbar)rootView.findViewById(R.id.toolbar),
            (FrameLayout)rootView.findViewById(R.id.headerLayout),
            (RecyclerView)rootView.findViewById(R.id.recyclerView),
            (ImageButton)rootView.findViewById(R.id.scrollUpButton),
            (ProgressBar)rootView.findViewById(R.id.loadingView),
            (FrameLayout)rootView.findViewById(R.id.progressContainer),
            (FrameLayout)rootView.findViewById(R.id.fragmentContainer));
    }
}
