/*
 * Holds the toolbar and the community name view of one inflated activity_community_details layout.
 * inflate creates the view tree and hands it to bind, which looks both views up once so callers
 * can use the fields instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_community_details: the toolbar and the community's name.
 */
public final class ActivityCommunityDetailsBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final Toolbar toolbar;
    public final TextView communityName;

    private ActivityCommunityDetailsBinding(ViewGroup rootView, Toolbar toolbar, TextView communityName) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.communityName = communityName;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ActivityCommunityDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout parameters without
        // attaching it; attaching happens below, and only when asked.
        View root = inflater.inflate(R.layout.activity_community_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCommunityDetailsBinding bind(View rootView) {
        // The root must be a ViewGroup or the cast throws ClassCastException; a view that
        // findViewById does not find is stored as null rather than rejected.
        return new ActivityCommunityDetailsBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.community_name));
    }
}
