/*
 * Binds an inflated new_colleagues layout to its container, its show-all text and its
 * RecyclerView. inflate builds the tree and passes it to bind, which does one lookup per field and
 * hands all of them to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of new_colleagues: the row of new colleagues with its "show all" link.
 */
public final class NewColleaguesBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final ViewGroup newColleaguesContainer;
    public final TextView newColleaguesShowAll;
    public final RecyclerView newColleaguesRecyclerView;

    private NewColleaguesBinding(ViewGroup rootView, ViewGroup newColleaguesContainer, TextView newColleaguesShowAll,
            RecyclerView newColleaguesRecyclerView) {
        this.rootView = rootView;
        this.newColleaguesContainer = newColleaguesContainer;
        this.newColleaguesShowAll = newColleaguesShowAll;
        this.newColleaguesRecyclerView = newColleaguesRecyclerView;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static NewColleaguesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; the root is added to it below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.new_colleagues, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewColleaguesBinding bind(View rootView) {
        // No lookup is checked: a missing id leaves its field null, and a root that is not a
        // ViewGroup throws ClassCastException.
        return new NewColleaguesBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.new_colleagues_container),
                rootView.findViewById(R.id.new_colleagues_show_all),
                rootView.findViewById(R.id.new_colleagues_recycler_view));
    }
}
