/*
 * Holds the views of the accept_terms layout so callers can reach the toolbar and the web view
 * without looking them up again. bind casts the given root to LinearLayout and finds the two
 * children by id, once.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of accept_terms: the toolbar with the terms' title and the web view of their text.
 */
public final class AcceptTermsBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final WebView webView;

    private AcceptTermsBinding(final LinearLayout rootView, final Toolbar toolbar, final WebView webView) {
        super();
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static AcceptTermsBinding bind(final View rootView) {
        // A null root fails at once with "rootView" as the message; a child missing from the
        // layout is stored as null, because findViewById returns null for it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AcceptTermsBinding((LinearLayout)rootView,
            (Toolbar)rootView.findViewById(R.id.toolbar),
            (WebView)rootView.findViewById(R.id.webView));
    }
}
