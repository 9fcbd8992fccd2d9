/*
 * Inflates a contact picker layout, looks up its views in the constructor, and shows a
 * LiveData<String> in the confirm row. The caller sets the lifecycle owner first. Each
 * setCreateGroupChannel call then moves one shared observer from any earlier LiveData to the new
 * one, so only the latest source writes confirmText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.views.SearchBarView;
import com.quaranix.JoDi.engage.android.R;

/**
 * Binding of contacts_fragment: a contact picker's search bar, its confirm row (whose text is the
 * data-binding variable createGroupChannel) and the list of colleagues.
 */
public final class ContactsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SearchBarView searchBar;
    public final LinearLayout confirmLayout;
    public final TextView confirmText;
    public final RecyclerView recyclerView;
    /**
     * Read only when a LiveData is set. Changing it afterwards does not move an existing
     * registration.
     */
    private LifecycleOwner lifecycleOwner;
    private LiveData<String> createGroupChannel;
    /**
     * Created once, so removeObserver receives the same instance that observe registered.
     */
    private final Observer<String> confirmTextObserver;

    private ContactsFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.searchBar = rootView.findViewById(R.id.searchBar);
        this.confirmLayout = rootView.findViewById(R.id.confirmLayout);
        this.confirmText = rootView.findViewById(R.id.confirmText);
        // Bound to the confirmText found on the line above. If this ran before that lookup, the
        // method reference would be taken on null and throw NullPointerException.
        this.confirmTextObserver = confirmText::setText;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Shows text's value in the confirm row while the lifecycle owner is active. */
    public LiveData<String> getCreateGroupChannel() {
        return createGroupChannel;
    }

    public void setCreateGroupChannel(LiveData<String> text) {
        // Detaching from the old source first stops it from still writing the confirm text after
        // the switch.
        if (createGroupChannel != null) {
            createGroupChannel.removeObserver(confirmTextObserver);
        }
        createGroupChannel = text;
        // Uses the lifecycleOwner present at this moment, so setLifecycleOwner must be called
        // before this. LiveData.observe needs a non-null owner and a non-null text.
        text.observe(lifecycleOwner, confirmTextObserver);
    }

    public static ContactsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactsFragmentBinding bind(View rootView) {
        // The constructor does all the lookups. A root that is not a LinearLayout throws
        // ClassCastException here.
        return new ContactsFragmentBinding((LinearLayout) rootView);
    }
}
