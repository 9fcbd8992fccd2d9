/*
 * Binds four image buttons inflated straight into a parent, which then serves as the root. inflate
 * adds the layout's views to parent and calls bind on parent, so the lookups search the whole
 * parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of view_attachment_buttons, a merge layout inflated into its parent.
 */
public final class ViewAttachmentButtonsBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final ImageView attachmentButton;
    public final ImageView fileButton;
    public final ImageView cameraButton;
    public final ImageView galleryButton;

    private ViewAttachmentButtonsBinding(ViewGroup rootView, ImageView attachmentButton, ImageView fileButton,
            ImageView cameraButton, ImageView galleryButton) {
        this.rootView = rootView;
        this.attachmentButton = attachmentButton;
        this.fileButton = fileButton;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * This inflate takes no attachToParent flag; the two-argument LayoutInflater.inflate attaches
     * the views whenever parent is non-null.
     */
    public static ViewAttachmentButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.view_attachment_buttons, parent);
        return bind(parent);
    }

    /**
     * There is no null check: a null rootView throws NullPointerException at the first lookup, and
     * a child missing from the tree leaves its field null.
     */
    public static ViewAttachmentButtonsBinding bind(View rootView) {
        return new ViewAttachmentButtonsBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.attachment_button),
                rootView.findViewById(R.id.file_button),
                rootView.findViewById(R.id.camera_button),
                rootView.findViewById(R.id.gallery_button));
    }
}
