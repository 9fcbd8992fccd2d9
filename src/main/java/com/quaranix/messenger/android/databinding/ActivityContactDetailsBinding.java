/*
 * Holds references to the contact profile screen's views, each looked up once by id from the
 * inflated root, and links two of them to a ContactDetailsViewModel. The screen calls setViewModel
 * and setLifecycleOwner in either order. Each setter calls observe, which starts LiveData
 * observation only once both are present. The channel then fills the name field, the following
 * flag picks the follow button's label, and a follow click calls toggleFollow. Header and Profile
 * group the collapsed title bar views and the contact action row, so callers reach those views as
 * nested fields.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsViewModel;

/**
 * View binding of activity_contact_details: the profile's header, pictures, name, setting rows and
 * contact buttons; viewModel and lifecycleOwner are set by the screen.
 */
public final class ActivityContactDetailsBinding implements ViewBinding {

    /** The collapsed header: its title and back button. */
    public static final class Header {
        public final TextView collapsedHeaderText;
        public final View headerBackButton;

        Header(TextView collapsedHeaderText, View headerBackButton) {
            this.collapsedHeaderText = collapsedHeaderText;
            this.headerBackButton = headerBackButton;
        }
    }

    /** The contact row: the contact request button, phone sharing and direct chat. */
    public static final class Profile {
        public final Button contactButton;
        public final View sharePhoneNumber;
        public final View directChat;

        Profile(Button contactButton, View sharePhoneNumber, View directChat) {
            this.contactButton = contactButton;
            this.sharePhoneNumber = sharePhoneNumber;
            this.directChat = directChat;
        }
    }

    public final ViewGroup rootView;
    /**
     * Null until setViewModel runs; observe does nothing while this or lifecycleOwner is still
     * null.
     */
    private ContactDetailsViewModel viewModel;
    private LifecycleOwner lifecycleOwner;
    public final EditText editName;
    public final View expandedAppBarLayout;
    public final View collapsedAppBarLayout;
    public final View contentContainer;
    public final Header contactHeaderLayout;
    public final View goToPrevious;
    public final View notifications;
    public final View pinsMeetings;
    public final View permissions;
    public final View favorites;
    public final View sharePhoneNumber;
    public final View editBackground;
    public final View editAvatar;
    public final View followButton;
    public final Profile contactProfileLayout;
    public final ImageView avatarImage;
    public final ImageView backgroundImage;
    public final View progressbar;

    /**
     * findViewById returns null when the layout has no view with that id, so any field here may be
     * null; no lookup is checked.
     */
    private ActivityContactDetailsBinding(ViewGroup rootView) {
        this.rootView = rootView;
        this.editName = rootView.findViewById(R.id.edit_name);
        this.expandedAppBarLayout = rootView.findViewById(R.id.expanded_app_bar_layout);
        this.collapsedAppBarLayout = rootView.findViewById(R.id.collapsed_app_bar_layout);
        this.contentContainer = rootView.findViewById(R.id.content_container);
        // Both nested groups take ids looked up on this same root, so their views are found
        // wherever they sit in the tree.
        this.contactHeaderLayout = new Header(rootView.findViewById(R.id.collapsed_header_text),
                rootView.findViewById(R.id.header_back_button));
        this.goToPrevious = rootView.findViewById(R.id.go_to_previous);
        this.notifications = rootView.findViewById(R.id.notifications);
        this.pinsMeetings = rootView.findViewById(R.id.pins_meetings);
        this.permissions = rootView.findViewById(R.id.permissions);
        this.favorites = rootView.findViewById(R.id.favorites);
        // This top-level sharePhoneNumber and contactProfileLayout.sharePhoneNumber come from two
        // different ids, share_phone_number and profile_share_phone_number.
        this.sharePhoneNumber = rootView.findViewById(R.id.share_phone_number);
        this.editBackground = rootView.findViewById(R.id.edit_background);
        this.editAvatar = rootView.findViewById(R.id.edit_avatar);
        this.followButton = rootView.findViewById(R.id.follow_button);
        this.contactProfileLayout = new Profile(rootView.findViewById(R.id.contact_button),
                rootView.findViewById(R.id.profile_share_phone_number), rootView.findViewById(R.id.direct_chat));
        this.avatarImage = rootView.findViewById(R.id.avatar_image);
        this.backgroundImage = rootView.findViewById(R.id.background_image);
        this.progressbar = rootView.findViewById(R.id.progressbar);
    }

    public ContactDetailsViewModel getViewModel() {
        return viewModel;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** The layout's bindings: the name from channel, the follow button's label from following, its click. */
    public void setViewModel(ContactDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // The listener captures the view model passed in, not the field, so each click calls
        // toggleFollow on that instance.
        followButton.setOnClickListener(v -> viewModel.toggleFollow());
        observe();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        observe();
    }

    private void observe() {
        // This guard lets the two setters run in either order: the first call returns early, and
        // the call that completes the pair registers the observers.
        if (viewModel == null || lifecycleOwner == null) return;
        viewModel.getChannel().observe(lifecycleOwner, channel -> {
            // A null channel leaves the name field unchanged instead of clearing it.
            if (channel != null) editName.setText(channel.getName());
        });
        // The cast needs follow_button to be a TextView or a subclass such as Button. For example,
        // following true shows profile_unfollow and false shows profile_follow.
        viewModel.getFollowing().observe(lifecycleOwner, following ->
                ((TextView) followButton).setText(following ? R.string.profile_unfollow : R.string.profile_follow));
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ActivityContactDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false, so the parent only supplies layout parameters,
        // and is then added by hand. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContactDetailsBinding bind(View rootView) {
        // The layout root must be a ViewGroup, or the cast throws ClassCastException.
        return new ActivityContactDetailsBinding((ViewGroup) rootView);
    }
}
