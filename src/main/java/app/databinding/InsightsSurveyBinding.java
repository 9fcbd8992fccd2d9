/*
 * Holds the views of a timeline survey row. inflate builds the row from
 * adapter_item_timeline_insights_survey and hands it to bind, which casts the root and looks up
 * the author and the two texts by id. Callers with a row that is already inflated call bind
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.timeline.TimelineAuthorView;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_timeline_insights_survey: a survey row of the timeline.
 */
public final class InsightsSurveyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TimelineAuthorView author;
    public final TextView title;
    public final TextView text;

    private InsightsSurveyBinding(final LinearLayout rootView, final TimelineAuthorView author, final TextView title, final TextView text) {
        this.rootView = rootView;
        this.author = author;
        this.title = title;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so that inflate returns the row itself rather than parent.
     * With attachToParent true, parent must not be null for the addView.
     */
    public static InsightsSurveyBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.adapter_item_timeline_insights_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InsightsSurveyBinding bind(final View rootView) {
        // A null root fails here with a NullPointerException named rootView, before the cast and
        // any lookup.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a LinearLayout or the cast throws ClassCastException. title and text
        // come from the ids itemTitle and itemText, and an id that is not found leaves its field
        // null.
        return new InsightsSurveyBinding((LinearLayout) rootView,
            (TimelineAuthorView) rootView.findViewById(R.id.author),
            (TextView) rootView.findViewById(R.id.itemTitle),
            (TextView) rootView.findViewById(R.id.itemText));
    }
}
