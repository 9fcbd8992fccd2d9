/*
 * Wraps the attachment layout's root, which must be a LinearLayout, and looks up the file icon and
 * the status view in the constructor. Unlike the other bindings here, it has no bind method, so a
 * binding can only be made through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentInfoView;

/**
 * View binding of view_attachment, a file message's icon and transfer status.
 */
public final class ViewAttachmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView fileIcon;
    public final AttachmentInfoView fileStatus;

    private ViewAttachmentBinding(LinearLayout root) {
        this.rootView = root;
        this.fileIcon = root.findViewById(R.id.file_icon);
        this.fileStatus = root.findViewById(R.id.file_status);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it. The
     * root is cast to LinearLayout, so the layout's root must be one.
     */
    public static ViewAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewAttachmentBinding((LinearLayout) root);
    }
}
