/*
 * Wraps a headline layout in a data binding that holds no variables, so every update hook is
 * empty. inflate builds the root, attaches it on request, and passes it to the private
 * constructor, which finds the headline text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * Binding of adapter_item_homepage_widget_headline. It binds no variables, so it never has
 * pending bindings.
 */
public final class WidgetHeadlineBinding extends ViewDataBinding {
    public final TextView headlineText;

    private WidgetHeadlineBinding(View root) {
        // A null binding component and zero local fields tell the base class there is nothing to
        // observe, so onFieldChange never has a change to react to.
        super(null, root, 0);
        this.headlineText = root.findViewById(R.id.headlineText);
    }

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

    public static WidgetHeadlineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_homepage_widget_headline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WidgetHeadlineBinding(root);
    }
}
