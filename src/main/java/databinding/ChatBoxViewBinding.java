/*
 * Binds the views of chat_box_view, a merge layout, after they are added to a parent. inflate adds
 * them to parent and calls bind on parent, so the binding's root is that parent rather than a view
 * of its own, and the constructor looks up all ten child views there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.channel.AttachmentButtonsView;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.EditTextWithCommitContent;

/**
 * View binding of chat_box_view, a merge layout inflated into the chat box.
 */
public final class ChatBoxViewBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final AttachmentButtonsView buttonLayout;
    public final ImageView lockButton;
    public final EditTextWithCommitContent messageInput;
    public final TextView cancelRecordingLabel;
    public final LinearLayout recordingContainer;
    public final TextView recordingCounter;
    public final Chronometer recordingTimer;
    public final ImageView sendButton;
    public final ImageView startRecordingButton;
    public final ImageView stopRecordingButton;

    /**
     * The cast needs a ViewGroup; each lookup searches the whole tree under root, so when root is
     * a larger parent the first view with a matching id anywhere below it is taken, and a missing
     * one gives null.
     */
    private ChatBoxViewBinding(View root) {
        this.rootView = (ViewGroup) root;
        this.buttonLayout = root.findViewById(R.id.button_layout);
        this.lockButton = root.findViewById(R.id.lock_button);
        this.messageInput = root.findViewById(R.id.message_input);
        this.cancelRecordingLabel = root.findViewById(R.id.cancel_recording_label);
        this.recordingContainer = root.findViewById(R.id.recording_container);
        this.recordingCounter = root.findViewById(R.id.recording_counter);
        this.recordingTimer = root.findViewById(R.id.recording_timer);
        this.sendButton = root.findViewById(R.id.send_button);
        this.startRecordingButton = root.findViewById(R.id.start_recording_button);
        this.stopRecordingButton = root.findViewById(R.id.stop_recording_button);
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge: its views always go into parent, so attachToParent must be true.
     */
    public static ChatBoxViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The check runs before inflating, so a false flag adds nothing to parent.
        if (!attachToParent) {
            throw new IllegalArgumentException("chat_box_view is a merge layout and needs its parent");
        }
        // The two-argument inflate attaches the merged children straight to parent, since parent
        // is not null.
        inflater.inflate(R.layout.chat_box_view, parent);
        return bind(parent);
    }

    public static ChatBoxViewBinding bind(View rootView) {
        return new ChatBoxViewBinding(rootView);
    }
}
