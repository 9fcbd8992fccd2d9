/*
 * Binds an inflated activity_timeline_details view, rooted in a CoordinatorLayout, to two fragment
 * containers and a progress bar. bind looks the three children up and the constructor stores them,
 * exposing one container under two names.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_timeline_details.
 */
public final class ActivityTimelineDetailsBinding implements ViewBinding
{
    public final CoordinatorLayout rootView;
    public final FrameLayout detailsFragmentContainer;
    public final FrameLayout fragmentContainer;
    /** The comments sheet (fragmentContainer carries the bottom sheet behaviour). */
    public final FrameLayout bottomSheet;
    public final ProgressBar progressBar;

    private ActivityTimelineDetailsBinding(final CoordinatorLayout rootView, final FrameLayout detailsFragmentContainer,
            final FrameLayout fragmentContainer, final ProgressBar progressBar) {
        super();
        this.rootView = rootView;
        this.detailsFragmentContainer = detailsFragmentContainer;
        this.fragmentContainer = fragmentContainer;
        // bottomSheet is the same object as fragmentContainer, not a separate view, so a change
        // made through either field shows in the other.
        this.bottomSheet = fragmentContainer;
        this.progressBar = progressBar;
    }

    @Override
    public final CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTimelineDetailsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root cast throws ClassCastException if the view is not a CoordinatorLayout; missing
        // child ids pass null through unchecked.
        return new ActivityTimelineDetailsBinding((CoordinatorLayout)rootView,
            (FrameLayout)rootView.findViewById(R.id.detailsFragmentContainer),
            (FrameLayout)rootView.findViewById(R.id.fragmentContainer),
            (ProgressBar)rootView.findViewById(R.id.progressBar));
    }
}
