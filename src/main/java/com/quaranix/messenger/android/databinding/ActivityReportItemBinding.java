/*
 * Gives the report screen typed access to its toolbar, description field, submit button and check
 * box, all found by id under a LinearLayout root.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of activity_report_item.
 */
public final class ActivityReportItemBinding implements ViewBinding
{
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final EditText description;
    public final Button submit;
    /** The report text under the name the submit click reads it. */
    public final EditText messageInput;
    public final CheckBox checkBox;

    private ActivityReportItemBinding(final LinearLayout rootView, final Toolbar toolbar, final EditText description, final Button submit) {
        super();
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.description = description;
        this.submit = submit;
        // messageInput is the same EditText object as description, not a second field, so text
        // read or set through either name is identical.
        this.messageInput = description;
        // The check box is looked up here rather than in bind. It is null if the layout has no
        // checkBox id, and a view of another type makes the assignment throw ClassCastException.
        this.checkBox = rootView.findViewById(R.id.checkBox);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityReportItemBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityReportItemBinding((LinearLayout)rootView,
            (Toolbar)rootView.findViewById(R.id.toolbar),
            (EditText)rootView.findViewById(R.id.description),
            (Button)rootView.findViewById(R.id.submit));
    }
}
