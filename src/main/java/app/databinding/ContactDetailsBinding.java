/*
 * Inflates or wraps a contacts-list row and keeps its name, subtitle, description and badge views.
 * The picture and the initials are grouped into a nested Avatar holder. bind does every lookup on
 * the row root, including the two avatar ids, and builds the Avatar before the binding itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of item_contact: a contacts list row with avatar, name, subtitle, description and
 * badge.
 */
public final class ContactDetailsBinding implements ViewBinding {
    public final ViewGroup rootView;
    /**
     * A plain holder built in bind, not a separate inflated binding. Its two views come from the
     * same row root as the other fields.
     */
    public final Avatar avatar;
    public final TextView name;
    public final TextView subtitle;
    public final TextView description;
    public final View badge;

    /** The row's avatar: the picture and the initials shown without one. */
    public static final class Avatar {
        public final ImageView image;
        public final TextView initials;

        /**
         * Package-private, so only code in this package, such as bind, creates one.
         */
        Avatar(ImageView image, TextView initials) {
            this.image = image;
            this.initials = initials;
        }
    }

    private ContactDetailsBinding(ViewGroup rootView, Avatar avatar, TextView name, TextView subtitle,
            TextView description, View badge) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.badge = badge;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ContactDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params on the row
        // root. The later addView requires a non-null parent.
        View root = inflater.inflate(R.layout.item_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactDetailsBinding bind(View rootView) {
        // The avatar ids are searched across the whole row, so they must not repeat elsewhere in
        // item_contact. A missing id leaves that field null, and a root that is not a ViewGroup
        // throws ClassCastException.
        return new ContactDetailsBinding((ViewGroup) rootView,
                new Avatar(rootView.findViewById(R.id.avatar_image), rootView.findViewById(R.id.avatar_initials)),
                rootView.findViewById(R.id.name),
                rootView.findViewById(R.id.subtitle),
                rootView.findViewById(R.id.description),
                rootView.findViewById(R.id.badge));
    }
}
