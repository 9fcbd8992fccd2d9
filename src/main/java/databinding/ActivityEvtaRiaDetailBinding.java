/*
 * Binds an inflated activity_evta_ria_detail layout, rooted in a LinearLayout, to its subscribe
 * bar, subscribe text and privacy subtitle. bind requires the bar and the text and passes them to
 * the constructor, which looks up the subtitle by itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_evta_ria_detail.
 */
public final class ActivityEvtaRiaDetailBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final LinearLayout subscribeBar;
    public final TextView subscribeText;
    /** The page's privacy and subscriber count. */
    public final TextView privacySubtitle;

    private ActivityEvtaRiaDetailBinding(final LinearLayout rootView, final LinearLayout subscribeBar, final TextView subscribeText) {
        super();
        this.rootView = rootView;
        this.subscribeBar = subscribeBar;
        this.subscribeText = subscribeText;
        // Unlike the two views checked in bind, this lookup is not validated, so the field is null
        // when the layout has no privacySubtitle.
        this.privacySubtitle = rootView.findViewById(R.id.privacySubtitle);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEvtaRiaDetailBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached; the root joins parent only through the addView below.
        final View root = inflater.inflate(R.layout.activity_evta_ria_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEvtaRiaDetailBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Required views are looked up and checked one by one; the first missing one throws a
        // NullPointerException naming its id, and no binding is built.
        final LinearLayout subscribeBar = rootView.findViewById(R.id.subscribeBar);
        if (subscribeBar == null) {
            throw new NullPointerException("Missing required view with ID: subscribeBar");
        }
        final TextView subscribeText = rootView.findViewById(R.id.subscribeText);
        if (subscribeText == null) {
            throw new NullPointerException("Missing required view with ID: subscribeText");
        }
        return new ActivityEvtaRiaDetailBinding((LinearLayout)rootView, subscribeBar, subscribeText);
    }
}
