/*
 * Binds a poll widget. inflate creates adapter_item_widget_poll, and the private constructor finds
 * the title, description, closed and anonymous markers, maximum votes and answers list by id.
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
 * View binding of adapter_item_widget_poll: a poll widget's question, markers and answers.
 */
public final class PollWidgetBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final TextView description;
    public final TextView pollClosed;
    public final TextView anonymous;
    public final TextView maxVotes;
    public final RecyclerView pollAnswersList;

    /**
     * The root is kept as a plain View, so no cast is made and any root type works. Each lookup
     * yields null when its id is absent.
     */
    private PollWidgetBinding(final View root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        this.pollClosed = root.findViewById(R.id.pollClosed);
        this.anonymous = root.findViewById(R.id.anonymous);
        this.maxVotes = root.findViewById(R.id.maxVotes);
        this.pollAnswersList = root.findViewById(R.id.pollAnswersList);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PollWidgetBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so that the result is the widget's root. attachToParent true needs a
        // non-null parent.
        final View view = inflater.inflate(R.layout.adapter_item_widget_poll, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new PollWidgetBinding(view);
    }
}
