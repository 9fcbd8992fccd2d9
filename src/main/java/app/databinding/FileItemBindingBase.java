/*
 * Abstract base for file-row bindings. It stores the type icon, title, sender and
 * modification-date views, already looked up by the subclass, in final fields. component and view
 * go on to BaseBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import binding.BaseBinding;

/**
 * Binding of a file row: type icon, title, sender and modification date.
 */
public abstract class FileItemBindingBase extends BaseBinding {
    public final TextView fileTitle;
    public final AppCompatImageView fileTypeIcon;
    public final TextView modifiedTextView;
    public final TextView senderName;

    protected FileItemBindingBase(Object component, View view, TextView fileTitle, AppCompatImageView fileTypeIcon, TextView modifiedTextView, TextView senderName) {
        // The first argument is always 0 here, whichever subclass calls.
        super(0, view, component);
        this.fileTitle = fileTitle;
        this.fileTypeIcon = fileTypeIcon;
        this.modifiedTextView = modifiedTextView;
        this.senderName = senderName;
    }
}
