/*
 * Gives typed access to a search results layout rooted in a FrameLayout: the result list and the
 * text shown when nothing matches. The layout is inflated elsewhere; bind takes its root and looks
 * up both children once.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_search_results: the results and the no-result state.
 */
public final class SearchBinding implements ViewBinding
{
    public final FrameLayout rootView;
    public final RecyclerView searchRecyclerView;
    public final TextView searchNoResultState;

    private SearchBinding(final FrameLayout rootView, final RecyclerView searchRecyclerView, final TextView searchNoResultState) {
        super();
        this.rootView = rootView;
        this.searchRecyclerView = searchRecyclerView;
        this.searchNoResultState = searchNoResultState;
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only the root is null-checked; a root of another type fails the cast, and an absent child
     * leaves its field null.
     */
    public static SearchBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SearchBinding((FrameLayout)rootView,
            (RecyclerView)rootView.findViewById(R.id.searchRecyclerView),
            (TextView)rootView.findViewById(R.id.searchNoResultState));
    }
}
