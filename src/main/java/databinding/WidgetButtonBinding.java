/*
 * Binds a homepage widget button layout whose root stays private behind getRoot. inflate builds
 * the root, attaches it only when asked, and finds the button in the same call, without a separate
 * bind method.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_homepage_widget_button.
 */
public final class WidgetButtonBinding implements ViewBinding {
    private final View rootView;
    public final Button widgetButton;

    private WidgetButtonBinding(View rootView, Button widgetButton) {
        this.rootView = rootView;
        this.widgetButton = widgetButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static WidgetButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_homepage_widget_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The button lookup is not checked, so a layout without widgetButton yields a null field.
        return new WidgetButtonBinding(root, root.findViewById(R.id.widgetButton));
    }
}
