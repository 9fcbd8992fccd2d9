/*
 * Inflates item_attachment_file, whose root view is itself an AttachmentDocs, and keeps that view
 * as both the binding's only field and its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentDocs;

/**
 * View binding of item_attachment_file: a file row of the channel's media.
 */
public final class ItemAttachmentFileBinding implements ViewBinding {
    public final AttachmentDocs attachmentView;

    private ItemAttachmentFileBinding(AttachmentDocs attachmentView) {
        this.attachmentView = attachmentView;
    }

    @Override
    public View getRoot() {
        return attachmentView;
    }

    public static ItemAttachmentFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_attachment_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if the layout's root is not an AttachmentDocs.
        return new ItemAttachmentFileBinding((AttachmentDocs) root);
    }
}
