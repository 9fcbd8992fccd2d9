/*
 * Binds the settings screen: the toolbar, a row binding for each included settings item, the
 * feedback header and divider, and the sign-out text. The constructor does every lookup itself and
 * wraps each included row with ViewSettingsItemBinding.bind. Only the sign-out row depends on the
 * view model. setViewModel attaches or removes that row's click listener, and setLifecycleOwner
 * only stores the owner for callers to read back.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.feature.settings.SettingsViewModel;

/**
 * Binding of activity_settings with its included rows. The sign-out row is bound to the view
 * model: a tap runs SettingsViewModel.logout().
 */
public final class ActivitySettingsBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final Toolbar appbar;
    public final ViewSettingsItemBinding pushNotificationsLayout;
    public final ViewSettingsItemBinding securitySettings;
    public final ViewSettingsItemBinding contentLanguageSettings;
    public final TextView tvFeedbackCardSettingHeader;
    public final ViewSettingsItemBinding feedbackCard;
    public final View tvFeedbackCardSettingSectionDivider;
    public final ViewSettingsItemBinding sendFeedbackSettings;
    public final ViewSettingsItemBinding licensesSettings;
    public final TextView logoutButton;
    /**
     * Set by setViewModel; the click listener captures the argument rather than reading this
     * field.
     */
    private SettingsViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    private ActivitySettingsBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        this.appbar = (Toolbar)rootView.findViewById(R.id.appbar);
        // Each included row is found by its include id and handed to ViewSettingsItemBinding.bind,
        // so a row's inner views are reached through its binding, not directly from this root.
        this.pushNotificationsLayout = ViewSettingsItemBinding.bind(rootView.findViewById(R.id.pushNotificationsLayout));
        this.securitySettings = ViewSettingsItemBinding.bind(rootView.findViewById(R.id.securitySettings));
        this.contentLanguageSettings = ViewSettingsItemBinding.bind(rootView.findViewById(R.id.contentLanguageSettings));
        this.tvFeedbackCardSettingHeader = (TextView)rootView.findViewById(R.id.tvFeedbackCardSettingHeader);
        this.feedbackCard = ViewSettingsItemBinding.bind(rootView.findViewById(R.id.feedbackCard));
        this.tvFeedbackCardSettingSectionDivider = rootView.findViewById(R.id.tvFeedbackCardSettingSectionDivider);
        this.sendFeedbackSettings = ViewSettingsItemBinding.bind(rootView.findViewById(R.id.sendFeedbackSettings));
        this.licensesSettings = ViewSettingsItemBinding.bind(rootView.findViewById(R.id.licensesSettings));
        this.logoutButton = (TextView)rootView.findViewById(R.id.logoutButton);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public SettingsViewModel getViewModel() {
        return this.viewModel;
    }

    public void setViewModel(final SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model clears the listener, so a tap on sign-out then does nothing. A
        // non-null one makes each tap call logout on that instance.
        this.logoutButton.setOnClickListener(viewModel == null ? null : v -> viewModel.logout());
    }

    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    /**
     * The owner under which the layout's bound data is observed.
     */
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // The owner is only stored. Nothing in this binding observes data with it.
        this.lifecycleOwner = lifecycleOwner;
    }

    public static ActivitySettingsBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivitySettingsBinding((LinearLayout)rootView);
    }
}
