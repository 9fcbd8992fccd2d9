/*
 * Inflates one image-upload cell and looks up its preview, dismiss icon and progress views in the
 * constructor. There is no bind method, so a binding comes only from inflate, and each call builds
 * a new view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of image_upload, a cell of the pending upload strip.
 */
public final class ImageUploadBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageUploadPreview;
    public final ImageView imageUploadDismiss;
    public final FrameLayout imageUploadProgressBarContainer;
    public final ProgressBar imageUploadProgressBar;

    /**
     * Every lookup searches this root. An id missing from image_upload leaves its field null.
     */
    private ImageUploadBinding(LinearLayout root) {
        this.rootView = root;
        this.imageUploadPreview = root.findViewById(R.id.image_upload_preview);
        this.imageUploadDismiss = root.findViewById(R.id.image_upload_dismiss);
        this.imageUploadProgressBarContainer = root.findViewById(R.id.image_upload_progress_bar_container);
        this.imageUploadProgressBar = root.findViewById(R.id.image_upload_progress_bar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageUploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching applies the parent's layout params to the
        // root. Attaching follows through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.image_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ImageUploadBinding((LinearLayout) root);
    }
}
