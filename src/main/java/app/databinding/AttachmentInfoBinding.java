/*
 * Binds the attachment info merge layout. inflate adds its views to parent, and the constructor
 * looks up the name, details, the open, cancel and pause buttons, the download control and the
 * progress bar under parent, which it keeps as root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of attachment_info, a merge layout inflated into its parent: a file's name, details and transfer controls.
 */
public final class AttachmentInfoBinding implements ViewBinding {
    public final ViewGroup root;
    public final MaterialTextView attachmentName;
    public final MaterialTextView attachmentDetails;
    public final ImageButton openButton;
    public final ImageButton cancelButton;
    public final ImageButton pauseButton;
    public final FrameLayout downloadControl;
    public final ProgressBar progressBar;

    /**
     * Lookups search all of root, so if parent already holds another view with the same id, the
     * first one found is bound; absent ids leave fields null.
     */
    private AttachmentInfoBinding(ViewGroup root) {
        this.root = root;
        this.attachmentName = root.findViewById(R.id.attachment_name);
        this.attachmentDetails = root.findViewById(R.id.attachment_details);
        this.openButton = root.findViewById(R.id.open_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.pauseButton = root.findViewById(R.id.pause_button);
        this.downloadControl = root.findViewById(R.id.download_control);
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }

    public static AttachmentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This two-argument inflate adds the merged views to parent whatever attachToParent is,
        // and a merge layout cannot be inflated without a parent, so parent must not be null.
        inflater.inflate(R.layout.attachment_info, parent);
        return new AttachmentInfoBinding(parent);
    }
}
