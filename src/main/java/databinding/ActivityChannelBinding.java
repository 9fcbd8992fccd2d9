/*
 * Wraps the channel screen's layout, whose root must be a LinearLayout, and keeps one field for
 * each of its views. inflate creates the layout and passes it to bind, which calls the
 * constructor. The constructor looks up every child by id once, so callers read the fields
 * afterwards instead of searching the view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.channel.ReplyingToMessageView;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.LoadingIndicator;
import com.quaranix.messenger.android.views.ChatBoxView;

/**
 * View binding of activity_channel, the chat channel screen.
 */
public final class ActivityChannelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final LoadingIndicator loadingIndicator;
    public final ProgressBar loadingState;
    public final TextView emptyState;
    public final FrameLayout filledState;
    public final RecyclerView recyclerView;
    public final TextView newestNavigation;
    public final RecyclerView contactRecyclerView;
    public final ReplyingToMessageView replyingToMessage;
    public final ChatBoxView chatBox;

    /**
     * An id absent from the layout leaves its field null; a view whose type differs from the
     * field's throws ClassCastException on assignment.
     */
    private ActivityChannelBinding(LinearLayout root) {
        this.rootView = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarTitle = root.findViewById(R.id.toolbar_title);
        this.loadingIndicator = root.findViewById(R.id.loading_indicator);
        this.loadingState = root.findViewById(R.id.loading_state);
        this.emptyState = root.findViewById(R.id.empty_state);
        this.filledState = root.findViewById(R.id.filled_state);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.newestNavigation = root.findViewById(R.id.newest_navigation);
        this.contactRecyclerView = root.findViewById(R.id.contact_recycler_view);
        this.replyingToMessage = root.findViewById(R.id.replying_to_message);
        this.chatBox = root.findViewById(R.id.chat_box);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChannelBinding inflate(LayoutInflater inflater) {
        // Creates a detached view with no parent, so the root's layout attributes are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    public static ActivityChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand only when asked; with attachToParent true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast throws ClassCastException when the root is not a LinearLayout.
     */
    public static ActivityChannelBinding bind(View rootView) {
        return new ActivityChannelBinding((LinearLayout) rootView);
    }
}
