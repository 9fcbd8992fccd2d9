/*
 * Inflates the channels tab and keeps its search field, channel list and empty-list text in final
 * fields. inflate builds the tree and passes it to bind. bind does the three lookups once and
 * hands them to the private constructor, so callers reuse these references rather than searching
 * the tree again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of channels_fragment: the channels tab's search field, list and empty text.
 */
public final class ChannelsFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText channelsFragmentSearch;
    public final RecyclerView channelsFragmentRecyclerView;
    public final TextView channelsFragmentEmptyText;

    private ChannelsFragmentBinding(LinearLayout rootView, EditText channelsFragmentSearch,
            RecyclerView channelsFragmentRecyclerView, TextView channelsFragmentEmptyText) {
        this.rootView = rootView;
        this.channelsFragmentSearch = channelsFragmentSearch;
        this.channelsFragmentRecyclerView = channelsFragmentRecyclerView;
        this.channelsFragmentEmptyText = channelsFragmentEmptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching happens below through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.channels_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChannelsFragmentBinding bind(View rootView) {
        // The root must be the layout's LinearLayout or the cast throws ClassCastException. Each
        // lookup's type is inferred from the constructor parameter, and ids missing from
        // channels_fragment leave null fields.
        return new ChannelsFragmentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.channels_fragment_search),
                rootView.findViewById(R.id.channels_fragment_recycler_view),
                rootView.findViewById(R.id.channels_fragment_empty_text));
    }
}
