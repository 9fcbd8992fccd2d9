/*
 * Binds the item details screen. inflate or bind yields a ConstraintLayout root, and construction
 * immediately builds Details, which looks up the story header, Compose content, interaction bar
 * and translate/original controls once. Callers reach those views through the details field.
 * lifecycleOwner may be assigned afterwards; nothing in this class reads it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.TimelineItemHeaderView;

/**
 * View binding of timeline_details: a story's header, content and translation bar (details).
 */
public final class TimelineDetailsBinding implements ViewBinding
{
    /** The story's views. */
    public static final class Details {
        public final TimelineItemHeaderView storyHeader;
        public final View headerSpacer;
        public final ComposeView contentCompose;
        public final View interactionDivider;
        public final LinearLayout interactionBar;
        public final ImageView originalIcon;
        public final TextView originalLabel;
        public final ImageView translateIcon;
        public final Button translateButton;

        /**
         * Looks up each view under root by id exactly once. findViewById searches the whole
         * subtree, not only direct children, and an id missing from the tree leaves its field
         * null.
         */
        Details(final View root) {
            storyHeader = root.findViewById(R.id.storyHeader);
            headerSpacer = root.findViewById(R.id.headerSpacer);
            contentCompose = root.findViewById(R.id.contentCompose);
            interactionDivider = root.findViewById(R.id.interactionDivider);
            interactionBar = root.findViewById(R.id.interactionBar);
            originalIcon = root.findViewById(R.id.originalIcon);
            originalLabel = root.findViewById(R.id.originalLabel);
            translateIcon = root.findViewById(R.id.translateIcon);
            translateButton = root.findViewById(R.id.translateButton);
        }
    }

    public final ConstraintLayout rootView;
    public final Details details;
    /** The owner of the views' lifecycle, set by the fragment. */
    public LifecycleOwner lifecycleOwner;

    private TimelineDetailsBinding(final ConstraintLayout rootView) {
        super();
        this.rootView = rootView;
        // Details is built here so its fields are ready as soon as bind returns.
        this.details = new Details(rootView);
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TimelineDetailsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, then adds it to
        // parent manually when requested. parent must be non-null in that case.
        final View root = inflater.inflate(R.layout.timeline_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelineDetailsBinding bind(final View rootView) {
        // Fails fast with a NullPointerException naming rootView, instead of failing later at the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TimelineDetailsBinding((ConstraintLayout)rootView);
    }
}
