/*
 * Wraps an already inflated activity_group_name view, whose root must be a LinearLayout, with its
 * name input, member list and create button. Only bind creates it: it takes a root built
 * elsewhere, and the constructor looks up the three child views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_group_name: the new group chat's name, its members and the create button.
 */
public final class ActivityGroupNameBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final EditText groupNameInput;
    public final RecyclerView membersList;
    public final Button createButton;

    private ActivityGroupNameBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        // These lookups are not checked, so any view missing from the layout leaves its field
        // null.
        this.groupNameInput = rootView.findViewById(R.id.groupNameInput);
        this.membersList = rootView.findViewById(R.id.membersList);
        this.createButton = rootView.findViewById(R.id.createButton);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityGroupNameBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityGroupNameBinding((LinearLayout)rootView);
    }
}
