/*
 * Inflates item_attachment_image, whose root is a ComposeView, and exposes that one view as both
 * its field and its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of item_attachment_image: an image cell of the channel's media.
 */
public final class ItemAttachmentImageBinding implements ViewBinding {
    public final ComposeView composeView;

    private ItemAttachmentImageBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public View getRoot() {
        return composeView;
    }

    public static ItemAttachmentImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; it joins parent only through addView.
        View root = inflater.inflate(R.layout.item_attachment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root itself is cast to ComposeView, so a layout with another root type throws
        // ClassCastException.
        return new ItemAttachmentImageBinding((ComposeView) root);
    }
}
