/*
 * Binds a homepage callout layout: inflate builds it with parent's layout params, adds it to
 * parent only when attachToParent is true, and finds the callout text directly, with no separate
 * bind step.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_homepage_widget_callout.
 */
public final class WidgetCalloutBinding implements ViewBinding {
    private final View rootView;
    public final TextView calloutText;

    private WidgetCalloutBinding(View rootView, TextView calloutText) {
        this.rootView = rootView;
        this.calloutText = calloutText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static WidgetCalloutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_homepage_widget_callout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing calloutText leaves the field null rather than failing; the root is kept
        // private and is reached only through getRoot.
        return new WidgetCalloutBinding(root, root.findViewById(R.id.calloutText));
    }
}
