/*
 * Binds an inflated activity_terms_of_use view, rooted in a LinearLayout, to its toolbar, web
 * view, button container and accept and decline buttons. bind is the only way in: it looks each
 * view up by id and passes all five to the constructor.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_terms_of_use.
 */
public final class ActivityTermsOfUseBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final WebView webView;
    public final LinearLayout buttonContainer;
    public final Button acceptButton;
    public final Button declineButton;

    private ActivityTermsOfUseBinding(final LinearLayout rootView, final Toolbar toolbar, final WebView webView, final LinearLayout buttonContainer, final Button acceptButton, final Button declineButton) {
        super();
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
        this.buttonContainer = buttonContainer;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTermsOfUseBinding bind(final View rootView) {
        // Only the root is checked for null; the child views are not.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Each lookup is cast to its field's type, so a view of another type throws
        // ClassCastException; a missing id gives null, which the cast lets through into the field.
        return new ActivityTermsOfUseBinding((LinearLayout)rootView,
            (Toolbar)rootView.findViewById(R.id.toolbar),
            (WebView)rootView.findViewById(R.id.webView),
            (LinearLayout)rootView.findViewById(R.id.buttonContainer),
            (Button)rootView.findViewById(R.id.acceptButton),
            (Button)rootView.findViewById(R.id.declineButton));
    }
}
