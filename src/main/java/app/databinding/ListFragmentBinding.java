/*
 * Gives a list screen its FrameLayout root and the empty_view text. inflate creates list_fragment,
 * and bind wraps a view that is already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of list_fragment: a list screen's empty view.
 */
public final class ListFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView emptyView;

    private ListFragmentBinding(FrameLayout rootView, TextView emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that root is the screen's own FrameLayout. attachToParent true
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListFragmentBinding bind(View rootView) {
        // The root must be a FrameLayout. The empty view is found by the id empty_view, and its
        // field is null if that id is absent from the tree.
        return new ListFragmentBinding((FrameLayout) rootView, rootView.findViewById(R.id.empty_view));
    }
}
