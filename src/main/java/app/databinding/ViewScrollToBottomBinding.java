/*
 * Abstract binding for view_scroll_to_bottom that exposes its one LinearLayout as
 * scrollToBottomLayout. inflate builds the view tree from the layout and bind wraps an existing
 * one, both through BaseBinding with a cast to this type, so callers reach the layout through the
 * field instead of a view lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;

import binding.BaseBinding;
import binding.BindingUtil;

import com.quaranix.JoDi.engage.android.R;

public abstract class ViewScrollToBottomBinding extends BaseBinding {
    public final LinearLayout scrollToBottomLayout;

    /**
     * The base class gets 0 as its first argument, as in the other single-view bindings of this
     * package.
     */
    public ViewScrollToBottomBinding(Object component, View view, LinearLayout scrollToBottomLayout) {
        super(0, view, component);
        this.scrollToBottomLayout = scrollToBottomLayout;
    }

    public static ViewScrollToBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (ViewScrollToBottomBinding) BaseBinding.inflateLayout(inflater, R.layout.view_scroll_to_bottom, parent, attachToParent, null);
    }

    /**
     * The cast fails with ClassCastException if the mapper returns another binding type for this
     * layout.
     */
    public static ViewScrollToBottomBinding bind(View view) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (ViewScrollToBottomBinding) BaseBinding.bindLayout(R.layout.view_scroll_to_bottom, view, null);
    }
}
