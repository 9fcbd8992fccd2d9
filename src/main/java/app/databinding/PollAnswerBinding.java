/*
 * Holds one poll answer row. inflate creates adapter_item_poll_answer and looks up its checkbox,
 * answer text, votes summary and progress bar by id in the same step, because there is no separate
 * bind. The root field is named root rather than rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_poll_answer: one answer of a poll with its votes.
 */
public final class PollAnswerBinding implements ViewBinding {
    public final LinearLayout root;
    public final CheckBox checkbox;
    public final TextView text;
    public final TextView votesSummary;
    public final ProgressBar progressBar;

    private PollAnswerBinding(final LinearLayout root, final CheckBox checkbox, final TextView text, final TextView votesSummary, final ProgressBar progressBar) {
        this.root = root;
        this.checkbox = checkbox;
        this.text = text;
        this.votesSummary = votesSummary;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PollAnswerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so that the result is the row itself. The row joins parent only when
        // attachToParent is true, and then parent must not be null.
        final View view = inflater.inflate(R.layout.adapter_item_poll_answer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root must be a LinearLayout, or the cast throws. A child id that is not found leaves
        // its field null.
        return new PollAnswerBinding((LinearLayout) view,
            (CheckBox) view.findViewById(R.id.checkbox),
            (TextView) view.findViewById(R.id.text),
            (TextView) view.findViewById(R.id.votesSummary),
            (ProgressBar) view.findViewById(R.id.progressBar));
    }
}
