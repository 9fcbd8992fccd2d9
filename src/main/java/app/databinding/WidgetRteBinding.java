/*
 * Abstract binding for adapter_item_widget_rte that exposes a NestedScrollView and a WebView from
 * the same layout. As with the other abstract bindings here, inflate creates the hierarchy and
 * bind wraps one that already exists. Both pass through BaseBinding and cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapperImpl;

import binding.BaseBinding;
import binding.BindingUtil;

import com.quaranix.JoDi.engage.android.R;

public abstract class WidgetRteBinding extends BaseBinding {
    public final NestedScrollView scrollView;
    public final WebView webView;

    public WidgetRteBinding(Object component, View view, NestedScrollView scrollView, WebView webView) {
        // Passes 1 to the base class, unlike the single-view bindings that pass 0; the two views
        // are kept as final fields.
        super(1, view, component);
        this.scrollView = scrollView;
        this.webView = webView;
    }

    public static WidgetRteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (WidgetRteBinding) BaseBinding.inflateLayout(inflater, R.layout.adapter_item_widget_rte, parent, attachToParent, null);
    }

    /**
     * Needs the root view of an adapter_item_widget_rte hierarchy.
     */
    public static WidgetRteBinding bind(View view) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (WidgetRteBinding) BaseBinding.bindLayout(R.layout.adapter_item_widget_rte, view, null);
    }
}
