/*
 * Binds a widget layout that hosts a WebView. inflate creates the root, attaches it only on
 * request, and looks up the web view in the same call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_widget_code.
 */
public final class WidgetCodeBinding implements ViewBinding {
    private final View rootView;
    public final WebView webView;

    private WidgetCodeBinding(View rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static WidgetCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null when attachToParent is false; when it is true, addView needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_widget_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WidgetCodeBinding(root, root.findViewById(R.id.webView));
    }
}
