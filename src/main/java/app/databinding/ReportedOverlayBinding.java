/*
 * Binds view_timeline_reported_overlay, whose root FrameLayout is also the container, so rootView
 * and container are the same object. bind finds the reportedText child by id, and setReportedText
 * writes into it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_timeline_reported_overlay: the notice shown in place of a reported item.
 */
public final class ReportedOverlayBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;
    public final TextView reportedText;

    private ReportedOverlayBinding(final FrameLayout rootView, final FrameLayout container, final TextView reportedText) {
        this.rootView = rootView;
        this.container = container;
        this.reportedText = reportedText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes the text to the TextView unchanged. A null text shows as empty, because that is how
     * TextView treats null.
     */
    public void setReportedText(final CharSequence text) {
        reportedText.setText(text);
    }

    public static ReportedOverlayBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so that root is the overlay itself. attachToParent true requires a
        // non-null parent.
        final View root = inflater.inflate(R.layout.view_timeline_reported_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReportedOverlayBinding bind(final View rootView) {
        // A null root fails here with a NullPointerException named rootView, before any cast or
        // lookup.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ReportedOverlayBinding((FrameLayout) rootView,
            (FrameLayout) rootView,
            (TextView) rootView.findViewById(R.id.reportedText));
    }
}
