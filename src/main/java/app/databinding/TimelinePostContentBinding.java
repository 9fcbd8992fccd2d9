/*
 * Binds the body of a post row and prepares its attachment list. bind looks up the author, text,
 * Compose sections, translate label and reported overlay. The constructor then gives the
 * attachment RecyclerView a vertical LinearLayoutManager and a fresh preview adapter. Because this
 * setup happens during construction, each binding owns its own adapter instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.timeline.TimelineAuthorView;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_timeline_post_content: the body of a post row.
 */
public final class TimelinePostContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ComposeView praiseHeader;
    public final TimelineAuthorView author;
    public final LinearLayout body;
    public final TextView text;
    public final TextView readMore;
    public final ComposeView extras;
    public final ComposeView images;
    public final RecyclerView attachments;
    public final TextView translate;
    public final ReportedOverlayBinding reportedOverlay;

    private TimelinePostContentBinding(final LinearLayout rootView, final ComposeView praiseHeader, final TimelineAuthorView author, final LinearLayout body, final TextView text, final TextView readMore, final ComposeView extras, final ComposeView images, final RecyclerView attachments, final TextView translate, final ReportedOverlayBinding reportedOverlay) {
        this.rootView = rootView;
        this.praiseHeader = praiseHeader;
        this.author = author;
        this.body = body;
        this.text = text;
        this.readMore = readMore;
        this.extras = extras;
        this.images = images;
        this.attachments = attachments;
        this.translate = translate;
        this.reportedOverlay = reportedOverlay;
        // The previews list of a post row always shows its previews through this adapter.
        attachments.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(rootView.getContext()));
        // Requires the attachments view to exist in the layout; otherwise these calls throw
        // NullPointerException during construction. A new adapter per binding means rows never
        // share adapter state.
        attachments.setAdapter(new com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsLinkAndAttachmentPreviewAdapter());
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimelinePostContentBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so the returned root is the layout itself, then added to parent only
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.view_timeline_post_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelinePostContentBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The text field is looked up by the id postText, not text, so renaming either requires
        // changing this lookup. Casts throw ClassCastException on a type mismatch, and the
        // reported overlay is bound as a nested binding from its included view.
        return new TimelinePostContentBinding((LinearLayout) rootView,
            (ComposeView) rootView.findViewById(R.id.praiseHeader),
            (TimelineAuthorView) rootView.findViewById(R.id.author),
            (LinearLayout) rootView.findViewById(R.id.body),
            (TextView) rootView.findViewById(R.id.postText),
            (TextView) rootView.findViewById(R.id.readMore),
            (ComposeView) rootView.findViewById(R.id.extras),
            (ComposeView) rootView.findViewById(R.id.images),
            (RecyclerView) rootView.findViewById(R.id.attachments),
            (TextView) rootView.findViewById(R.id.translate),
            ReportedOverlayBinding.bind(rootView.findViewById(R.id.reportedOverlay)));
    }
}
