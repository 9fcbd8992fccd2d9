/*
 * Binds a letter_header whose root view is itself the text, so rootView and text refer to the same
 * TextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of letter_header: the first letter over a group of contacts.
 */
public final class LetterHeaderBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView text;

    private LetterHeaderBinding(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached so that the returned view is the header itself. Adding to parent happens
     * only when attachToParent is true, and then parent must not be null.
     */
    public static LetterHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.letter_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LetterHeaderBinding bind(View rootView) {
        // No lookup is needed: the root is cast to TextView once for each field, and a root of
        // another type throws ClassCastException.
        return new LetterHeaderBinding((TextView) rootView, (TextView) rootView);
    }
}
