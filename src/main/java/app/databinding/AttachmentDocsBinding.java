/*
 * Binds a document attachment row whose layout is a merge, so its views live directly in the
 * parent rather than under a root of their own. inflate adds them to parent, and bind then
 * searches parent, which becomes the binding's root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of attachment_docs: a document attachment's icon, name, description and action.
 */
public final class AttachmentDocsBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final ImageView iconView;
    public final TextView name;
    public final TextView attachmentDescription;
    public final ImageView actionView;

    private AttachmentDocsBinding(ViewGroup rootView, ImageView iconView, TextView name,
            TextView attachmentDescription, ImageView actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.name = name;
        this.attachmentDescription = attachmentDescription;
        this.actionView = actionView;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge: its views are always added to parent.
     */
    public static AttachmentDocsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.attachment_docs, parent);
        return bind(parent);
    }

    public static AttachmentDocsBinding bind(View rootView) {
        // findViewById returns the first match in parent or its children, so if parent already
        // holds another view with one of these ids, that one is bound; a missing id leaves the
        // field null, and a root that is not a ViewGroup makes the cast throw.
        return new AttachmentDocsBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.icon_view),
                rootView.findViewById(R.id.name),
                rootView.findViewById(R.id.attachment_description),
                rootView.findViewById(R.id.action_view));
    }
}
