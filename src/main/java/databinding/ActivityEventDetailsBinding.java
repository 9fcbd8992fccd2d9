/*
 * Binds an inflated activity_event_details layout to its app bar, toolbar, detail container and
 * status button. inflate creates the tree and passes it to bind, which does one findViewById per
 * field and hands the results to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_event_details: the app bar with its toolbar, the details and the reply
 * (status) button.
 */
public final class ActivityEventDetailsBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    /**
     * Typed as a plain View, so callers must cast it to reach anything beyond the View API.
     */
    public final View eventDetailLayout;
    public final AppCompatButton statusButton;

    private ActivityEventDetailsBinding(ViewGroup rootView, AppBarLayout appBar, Toolbar toolbar, View eventDetailLayout,
            AppCompatButton statusButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.eventDetailLayout = eventDetailLayout;
        this.statusButton = statusButton;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ActivityEventDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached first so the root takes parent's layout parameters.
        View root = inflater.inflate(R.layout.activity_event_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEventDetailsBinding bind(View rootView) {
        // Nothing is checked here: a missing id leaves its field null, and a root that is not a
        // ViewGroup throws ClassCastException at the cast.
        return new ActivityEventDetailsBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.app_bar),
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.event_detail_layout),
                rootView.findViewById(R.id.status_button));
    }
}
