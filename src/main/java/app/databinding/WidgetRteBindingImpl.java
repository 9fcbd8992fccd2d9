/*
 * Passes the layout's scroll view and web view, found by id on the root, to its base class, and
 * binds no variables of its own.
 */
package app.databinding;

import android.view.View;

import com.quaranix.JoDi.engage.android.R;

/**
 * Binds adapter_item_widget_rte: its scroll view and the web view inside it.
 */
public class WidgetRteBindingImpl extends WidgetRteBinding {

    public WidgetRteBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.scrollView), root.findViewById(R.id.webView));
    }

    /**
     * Nothing is ever pending, and executeBindings and invalidateAll do nothing, because this
     * binding keeps no values to push into its views. onFieldChange likewise reports that no
     * change needs a rebind.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
