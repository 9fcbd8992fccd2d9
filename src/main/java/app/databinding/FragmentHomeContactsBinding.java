/*
 * Inflates the home contacts tab and keeps its contact list and empty-state text in final fields.
 * inflate builds the tree and delegates to bind, which looks up both views once. Callers reuse
 * these references rather than searching the tree again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of fragment_home_contacts: the A-Z contacts list and its empty state.
 */
public final class FragmentHomeContactsBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final RecyclerView contactsFragmentRecyclerView;
    public final TextView contactsEmptyState;

    private FragmentHomeContactsBinding(ViewGroup rootView, RecyclerView contactsFragmentRecyclerView, TextView contactsEmptyState) {
        this.rootView = rootView;
        this.contactsFragmentRecyclerView = contactsFragmentRecyclerView;
        this.contactsEmptyState = contactsEmptyState;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static FragmentHomeContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params on the root.
        // Attaching happens next, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeContactsBinding bind(View rootView) {
        // The lookup types come from the constructor parameters, so a view of another class throws
        // ClassCastException here. A missing id leaves its field null.
        return new FragmentHomeContactsBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.contacts_fragment_recycler_view),
                rootView.findViewById(R.id.contacts_empty_state));
    }
}
