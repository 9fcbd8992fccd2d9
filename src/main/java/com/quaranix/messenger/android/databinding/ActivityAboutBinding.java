/*
 * Holds the About screen layout's views: a toolbar and seven included rows. Six rows use
 * ViewAboutItemBinding and one uses the switch-row binding. The constructor is private, so bind is
 * the only way to get an instance.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * Binding of activity_about with its included rows.
 */
public final class ActivityAboutBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ViewAboutItemBinding aboutTermsOfServiceInclude;
    public final ViewAboutItemBinding aboutPrivacyPolicyInclude;
    public final ViewAboutItemBinding aboutLegalInformationInclude;
    public final ViewAboutSwitchItemBinding aboutFirebaseCrashlyticsInclude;
    public final ViewAboutItemBinding aboutDomainInclude;
    public final ViewAboutItemBinding aboutAppVersionInclude;
    public final ViewAboutItemBinding aboutServerVersionInclude;
    private LifecycleOwner lifecycleOwner;

    /**
     * Looks each view up once by id under rootView and keeps it in a final field. Each included
     * row is found by its include id and wrapped by its row binding's bind.
     */
    private ActivityAboutBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        this.toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
        this.aboutTermsOfServiceInclude = ViewAboutItemBinding.bind(rootView.findViewById(R.id.aboutTermsOfServiceInclude));
        this.aboutPrivacyPolicyInclude = ViewAboutItemBinding.bind(rootView.findViewById(R.id.aboutPrivacyPolicyInclude));
        this.aboutLegalInformationInclude = ViewAboutItemBinding.bind(rootView.findViewById(R.id.aboutLegalInformationInclude));
        this.aboutFirebaseCrashlyticsInclude = ViewAboutSwitchItemBinding.bind(rootView.findViewById(R.id.aboutFirebaseCrashlyticsInclude));
        this.aboutDomainInclude = ViewAboutItemBinding.bind(rootView.findViewById(R.id.aboutDomainInclude));
        this.aboutAppVersionInclude = ViewAboutItemBinding.bind(rootView.findViewById(R.id.aboutAppVersionInclude));
        this.aboutServerVersionInclude = ViewAboutItemBinding.bind(rootView.findViewById(R.id.aboutServerVersionInclude));
    }

    /**
     * Narrows ViewBinding.getRoot to the LinearLayout the binding was made from.
     */
    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    /**
     * The owner under which the layout's bound data is observed.
     */
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * A null root fails with a NullPointerException naming rootView. A root that is not a
     * LinearLayout fails with a ClassCastException before any id lookup runs.
     */
    public static ActivityAboutBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityAboutBinding((LinearLayout)rootView);
    }
}
