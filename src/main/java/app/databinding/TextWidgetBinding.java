/*
 * Inflates the homepage text widget row and keeps its root and text label together. inflate is the
 * only way to build one, since the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_homepage_widget_text.
 */
public final class TextWidgetBinding implements ViewBinding {
    private final View rootView;
    public final TextView textLabel;

    private TextWidgetBinding(View rootView, TextView textLabel) {
        this.rootView = rootView;
        this.textLabel = textLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TextWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent forced to false so the layout root itself is returned, then
        // adds it to parent only when asked. Attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_homepage_widget_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TextWidgetBinding(root, root.findViewById(R.id.textLabel));
    }
}
