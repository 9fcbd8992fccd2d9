/*
 * Inflates one attachment_item layout and keeps its root and its AttachmentDocs child. There is no
 * bind; inflate is the only way to create it, and it calls the constructor directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentDocs;

/**
 * View binding of attachment_item: one file row.
 */
public final class AttachmentItemBinding implements ViewBinding {
    public final View rootView;
    public final AttachmentDocs attachmentDocs;

    private AttachmentItemBinding(View rootView) {
        this.rootView = rootView;
        // Not checked for null: a layout without attachmentDocs leaves this field null.
        this.attachmentDocs = rootView.findViewById(R.id.attachmentDocs);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AttachmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.attachment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AttachmentItemBinding(root);
    }
}
