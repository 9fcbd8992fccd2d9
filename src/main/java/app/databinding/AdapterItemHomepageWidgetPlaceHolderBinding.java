/*
 * Inflates the homepage widget placeholder layout and keeps its text view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_homepage_widget_place_holder.
 */
public final class AdapterItemHomepageWidgetPlaceHolderBinding implements ViewBinding {
    private final View rootView;
    public final TextView placeHolderText;

    private AdapterItemHomepageWidgetPlaceHolderBinding(View rootView, TextView placeHolderText) {
        this.rootView = rootView;
        this.placeHolderText = placeHolderText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AdapterItemHomepageWidgetPlaceHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false gives the root the parent's layout params without adding
        // it; only attachToParent true adds it, and then parent must not be null.
        View root = inflater.inflate(R.layout.adapter_item_homepage_widget_place_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AdapterItemHomepageWidgetPlaceHolderBinding(root, root.findViewById(R.id.placeHolderText));
    }
}
