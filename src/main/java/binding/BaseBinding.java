package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the data-bound layouts' bindings (the data-binding runtime's ViewDataBinding under the
 * app's name). BindingUtil's mapper picks the binding class of a layout.
 */
public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Inflates layoutId and binds it with the binding class the mapper names for it. */
    public static BaseBinding inflateLayout(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindLayout(layoutId, root, bindingComponent);
    }

    /** Binds view, the root of an inflated layoutId. */
    public static BaseBinding bindLayout(int layoutId, View view, Object bindingComponent) {
        return BindingUtil.mapper.getDataBinder(bindingComponent, view, layoutId);
    }
}
