/*
 * Ties an inflated view_avatar layout to its image and initials views. inflate builds the tree and
 * hands it to bind, and ItemNewColleagueBinding also calls bind on an avatar embedded in its own
 * layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_avatar: an avatar image with the initials shown while it has none.
 */
public final class AvatarBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final ImageView avatarImage;
    public final TextView avatarInitials;

    private AvatarBinding(ViewGroup rootView, ImageView avatarImage, TextView avatarInitials) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarInitials = avatarInitials;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarBinding bind(View rootView) {
        // The view passed in must be a ViewGroup; both children are looked up inside it, and a
        // missing one is stored as null.
        return new AvatarBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.avatar_image),
                rootView.findViewById(R.id.avatar_initials));
    }
}
