/*
 * Gives the language picker typed access to its list of languages and its text label, both looked
 * up by id under a LinearLayout root in bind.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_language.
 */
public final class ActivityLanguageBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final RecyclerView languagesRecycler;
    public final android.widget.TextView languageText;

    private ActivityLanguageBinding(final LinearLayout rootView, final RecyclerView languagesRecycler, final android.widget.TextView languageText) {
        super();
        this.languageText = languageText;
        this.rootView = rootView;
        this.languagesRecycler = languagesRecycler;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLanguageBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a LinearLayout and the list a RecyclerView, or the casts throw.
        // Children missing from the layout become null fields rather than errors, so callers
        // touching languageText or languagesRecycler depend on the layout defining those ids.
        return new ActivityLanguageBinding((LinearLayout)rootView,
            (RecyclerView)rootView.findViewById(R.id.languagesRecycler),
            (android.widget.TextView)rootView.findViewById(R.id.languageText));
    }
}
