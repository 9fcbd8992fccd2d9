package app.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the feedback reminder setting: the text that shows the chosen frequency.
 */
public final class FeedbackReminderBinding implements ViewBinding {
    public final TextView text;

    public FeedbackReminderBinding(TextView text) {
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return text;
    }
}
