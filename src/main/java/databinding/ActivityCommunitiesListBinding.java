/*
 * Keeps the tabs and the pager of the communities list layout so callers can link them without
 * searching the view tree. inflate builds the layout and passes it to bind, which looks up both
 * views by id once; the root is kept as any ViewGroup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_communities_list: the list tabs and their pager.
 */
public final class ActivityCommunitiesListBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    private ActivityCommunitiesListBinding(ViewGroup rootView, TabLayout tabs, ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ActivityCommunitiesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent only when asked, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.activity_communities_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCommunitiesListBinding bind(View rootView) {
        // Either view missing from the layout leaves its field null, since no check is made here.
        return new ActivityCommunitiesListBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.tabs),
                rootView.findViewById(R.id.pager));
    }
}
