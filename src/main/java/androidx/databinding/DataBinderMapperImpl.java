package androidx.databinding;

import android.view.View;

import app.databinding.TimelineSharePostBindingImpl;
import binding.BaseBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * Maps each data-bound layout to the binding class that binds it (the app's data binding
 * mapper).
 */
public class DataBinderMapperImpl {

    public BaseBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.adapter_item_timeline_share_post) {
            return new TimelineSharePostBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.adapter_item_widget_rte) {
            return new app.databinding.WidgetRteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("No data binding for layout " + view.getResources().getResourceName(layoutId));
    }
}
