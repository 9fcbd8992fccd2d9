/*
 * Binds the views of view_custom_input_box, a merge layout, once they are added to a parent.
 * inflate adds them to parent and builds the binding on parent, so getRoot returns that parent and
 * the constructor looks up the four child views under it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.channel.AttachmentButtonsView;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.EditTextWithCommitContent;

/**
 * View binding of view_custom_input_box, a merge layout inflated into the input box.
 */
public final class InputBoxBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final RecyclerView attachmentUploadsRecyclerView;
    public final AttachmentButtonsView attachmentLayout;
    public final EditTextWithCommitContent messageInputView;
    public final ImageView sendButton;

    private InputBoxBinding(ViewGroup root) {
        this.rootView = root;
        // Lookups are unchecked, so missing ids leave null fields.
        this.attachmentUploadsRecyclerView = root.findViewById(R.id.attachment_uploads_recycler_view);
        this.attachmentLayout = root.findViewById(R.id.attachment_layout);
        this.messageInputView = root.findViewById(R.id.message_input_view);
        this.sendButton = root.findViewById(R.id.sendButton);
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static InputBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The two-argument inflate attaches the merged views to parent whatever attachToParent
        // says; the flag is not read.
        inflater.inflate(R.layout.view_custom_input_box, parent);
        return new InputBoxBinding(parent);
    }
}
