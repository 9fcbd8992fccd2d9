/*
 * Inflates one pending-upload cell and looks up its name, dismiss icon, type icon and progress
 * views in the constructor. There is no bind method, so a binding comes only from inflate, and
 * each call builds a new view tree.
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
 * View binding of file_upload, a cell of the pending upload strip.
 */
public final class FileUploadBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView fileUploadName;
    public final ImageView fileUploadDismiss;
    public final ImageView fileUploadIcon;
    public final FrameLayout fileUploadProgressBarContainer;
    public final ProgressBar fileUploadProgressBar;

    /**
     * Every lookup searches this root. Ids missing from file_upload leave null fields.
     */
    private FileUploadBinding(LinearLayout root) {
        this.rootView = root;
        this.fileUploadName = root.findViewById(R.id.file_upload_name);
        this.fileUploadDismiss = root.findViewById(R.id.file_upload_dismiss);
        this.fileUploadIcon = root.findViewById(R.id.file_upload_icon);
        this.fileUploadProgressBarContainer = root.findViewById(R.id.file_upload_progress_bar_container);
        this.fileUploadProgressBar = root.findViewById(R.id.file_upload_progress_bar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FileUploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply the root's layout params. Attaching is done with addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.file_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new FileUploadBinding((LinearLayout) root);
    }
}
