/*
 * Binds a homepage divider layout and its text. inflate builds the root against parent, adds it
 * when asked, and looks up the text once; the binding has no other entry point.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_homepage_widget_divider.
 */
public final class WidgetDividerBinding implements ViewBinding {
    private final View rootView;
    public final TextView dividerText;

    private WidgetDividerBinding(View rootView, TextView dividerText) {
        this.rootView = rootView;
        this.dividerText = dividerText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static WidgetDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_homepage_widget_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Only the root is sure to be set; dividerText is null when the layout has no view with
        // that id.
        return new WidgetDividerBinding(root, root.findViewById(R.id.dividerText));
    }
}
