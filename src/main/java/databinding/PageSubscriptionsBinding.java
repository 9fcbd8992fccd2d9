/*
 * Holds typed references to a layout rooted in a FrameLayout, so callers reach its list and
 * progress view without looking them up. The layout is inflated elsewhere; bind takes its root and
 * looks up both children once.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of page_subscriptions: a list of pages and its progress view.
 */
public final class PageSubscriptionsBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final RecyclerView evtaRiaRecyclerView;
    public final ProgressBar progressView;

    private PageSubscriptionsBinding(final FrameLayout rootView, final RecyclerView evtaRiaRecyclerView, final ProgressBar progressView) {
        super();
        this.rootView = rootView;
        this.evtaRiaRecyclerView = evtaRiaRecyclerView;
        this.progressView = progressView;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null root throws NullPointerException; the children are not checked, so an absent id
     * leaves its field null.
     */
    public static PageSubscriptionsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PageSubscriptionsBinding((FrameLayout)rootView,
            (RecyclerView)rootView.findViewById(R.id.evtaRiaRecyclerView),
            (ProgressBar)rootView.findViewById(R.id.progressView));
    }
}
