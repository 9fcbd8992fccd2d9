/*
 * Wraps fragment_event_info, whose only referenced view is a ComposeView stored as a final field.
 * inflate creates the hierarchy and bind wraps one that already exists; both go through
 * BaseBinding and cast the result to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBinderMapperImpl;

import binding.BaseBinding;
import binding.BindingUtil;

import com.quaranix.JoDi.engage.android.R;

public abstract class EventInfoBinding extends BaseBinding {
    public final ComposeView composeView;

    public EventInfoBinding(Object component, View view, ComposeView composeView) {
        super(0, view, component);
        this.composeView = composeView;
    }

    public static EventInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (EventInfoBinding) BaseBinding.inflateLayout(inflater, R.layout.fragment_event_info, parent, attachToParent, null);
    }

    /**
     * Unlike inflate, no inflater or parent is needed, but the view tree must already exist and
     * come from fragment_event_info.
     */
    public static EventInfoBinding bind(View view) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (EventInfoBinding) BaseBinding.bindLayout(R.layout.fragment_event_info, view, null);
    }
}
