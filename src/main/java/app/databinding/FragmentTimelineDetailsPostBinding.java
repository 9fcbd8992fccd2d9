/*
 * Binds the timeline post-detail layout by handing its root to nested holders. ItemBinding looks
 * up the post's header, text, read-more text, Compose views, link previews and translate button,
 * and builds a ReportedLayout for the reported-post banner. StickyLabel wraps the label TextView.
 * All lookups run once in the constructor chain that bind starts, while lifecycleOwner is only
 * stored here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.TimelineItemHeaderView;

/**
 * View binding of fragment_timeline_details_post: the post (timelineDetailsItem) under its
 * sticky label.
 */
public final class FragmentTimelineDetailsPostBinding implements ViewBinding
{
    /** The banner shown instead of a reported post's content. */
    public static final class ReportedLayout {
        public final LinearLayout reportedTimelineLayout;
        public final TextView reportedText;

        ReportedLayout(final LinearLayout reportedTimelineLayout, final TextView reportedText) {
            this.reportedTimelineLayout = reportedTimelineLayout;
            this.reportedText = reportedText;
        }

        public void setReportedText(final String text) {
            // Changes only the banner text. The banner container's visibility is untouched.
            reportedText.setText(text);
        }
    }

    /** The post's views. */
    public static final class ItemBinding {
        public final ReportedLayout reportedLayout;
        public final LinearLayout timeLineItemDataLayout;
        public final TimelineItemHeaderView timelineItemHeader;
        public final TextView timelineItemText;
        public final TextView timelineItemTextReadMore;
        public final ComposeView contentItemsView;
        public final ComposeView kudosCardView;
        public final ComposeView imageAttachmentsView;
        public final RecyclerView previewsRecyclerView;
        public final Button translateButton;

        ItemBinding(final View root) {
            // Both banner views are searched from the whole item root. findViewById returns the
            // first match, so these ids must not repeat elsewhere in the layout.
            reportedLayout = new ReportedLayout(root.findViewById(R.id.reportedTimelineLayout), root.findViewById(R.id.reportedText));
            timeLineItemDataLayout = root.findViewById(R.id.timeLineItemDataLayout);
            timelineItemHeader = root.findViewById(R.id.timelineItemHeader);
            timelineItemText = root.findViewById(R.id.timelineItemText);
            timelineItemTextReadMore = root.findViewById(R.id.timelineItemTextReadMore);
            contentItemsView = root.findViewById(R.id.contentItemsView);
            kudosCardView = root.findViewById(R.id.kudosCardView);
            imageAttachmentsView = root.findViewById(R.id.imageAttachmentsView);
            previewsRecyclerView = root.findViewById(R.id.previewsRecyclerView);
            translateButton = root.findViewById(R.id.translateButton);
        }
    }

    /** The sticky label above the post. */
    public static final class StickyLabel {
        public final TextView root;

        StickyLabel(final TextView root) {
            this.root = root;
        }
    }

    public final LinearLayout rootView;
    public final ItemBinding timelineDetailsItem;
    public final StickyLabel stickyLabel;
    /** The owner of the views' lifecycle, set by the fragment. */
    public LifecycleOwner lifecycleOwner;

    private FragmentTimelineDetailsPostBinding(final LinearLayout rootView) {
        super();
        this.rootView = rootView;
        // ItemBinding searches the whole root rather than a sub-container, so the post views are
        // found wherever they sit in the tree.
        this.timelineDetailsItem = new ItemBinding(rootView);
        // The lookup's type is inferred as TextView for the constructor, so a stickyLabel of
        // another class throws ClassCastException here.
        this.stickyLabel = new StickyLabel(rootView.findViewById(R.id.stickyLabel));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTimelineDetailsPostBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent gives the root its layout params without attaching it. Attaching follows, and
        // it needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_timeline_details_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTimelineDetailsPostBinding bind(final View rootView) {
        // A null root is rejected here with a named message, before any nested holder runs its
        // lookups.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Views are not checked one by one, so a missing id leaves a null field inside
        // ItemBinding, ReportedLayout or StickyLabel.
        return new FragmentTimelineDetailsPostBinding((LinearLayout)rootView);
    }
}
