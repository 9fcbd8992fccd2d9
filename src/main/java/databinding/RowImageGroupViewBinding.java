/*
 * Binds a layout whose views are inflated straight into parent, so parent itself serves as the
 * binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of row_image_group_view, a merge layout inflated into its parent.
 */
public final class RowImageGroupViewBinding implements ViewBinding {
    public final ViewGroup rootView;

    private RowImageGroupViewBinding(ViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static RowImageGroupViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The two-argument inflate adds the layout's views to parent; the binding then wraps
        // parent, not a view of its own.
        inflater.inflate(R.layout.row_image_group_view, parent);
        return new RowImageGroupViewBinding(parent);
    }
}
