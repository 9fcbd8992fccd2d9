/*
 * Binds an inflated item_new_colleague layout to its name text and to the avatar inside it, which
 * gets its own AvatarBinding. inflate builds the tree and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of item_new_colleague: one new colleague's avatar and name.
 */
public final class ItemNewColleagueBinding implements ViewBinding {
    public final ViewGroup rootView;
    /**
     * Nested binding whose root is the colleague_avatar view.
     */
    public final AvatarBinding colleagueAvatar;
    public final TextView colleagueName;

    private ItemNewColleagueBinding(ViewGroup rootView, AvatarBinding colleagueAvatar, TextView colleagueName) {
        this.rootView = rootView;
        this.colleagueAvatar = colleagueAvatar;
        this.colleagueName = colleagueName;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ItemNewColleagueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_colleague, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNewColleagueBinding bind(View rootView) {
        // The avatar lookup goes straight into AvatarBinding.bind, so a layout without
        // colleague_avatar throws a NullPointerException there; a missing colleague_name only
        // leaves that field null.
        return new ItemNewColleagueBinding((ViewGroup) rootView,
                AvatarBinding.bind(rootView.findViewById(R.id.colleague_avatar)),
                rootView.findViewById(R.id.colleague_name));
    }
}
