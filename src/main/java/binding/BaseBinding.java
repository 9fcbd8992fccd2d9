package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the data-bound layouts' bindings: the root view, the component it was bound with, and
 * how many observable fields it watches. BindingUtil's mapper picks the binding class of a layout.
 */
public abstract class BaseBinding implements ViewBinding {
    protected final View mRoot;
    protected final Object mBindingComponent;
    protected final int localFieldCount;

    protected BaseBinding(int localFieldCount, View root, Object bindingComponent) {
        this.localFieldCount = localFieldCount;
        this.mRoot = root;
        this.mBindingComponent = bindingComponent;
    }

    @Override
    public View getRoot() {
        return mRoot;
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
