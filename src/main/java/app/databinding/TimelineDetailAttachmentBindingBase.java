/*
 * Abstract base that stores the preview view of one attachment row on the details screen. The
 * subclass supplies the view and component, which go to BaseBinding with a fixed 0.
 */
package app.databinding;

import android.view.View;

import binding.BaseBinding;

import com.quaranix.messenger.android.views.AttachmentDocs;

/**
 * Binding of an attachment row on the item details screen.
 */
public abstract class TimelineDetailAttachmentBindingBase extends BaseBinding {
    public final AttachmentDocs timelineDetailAttachmentPreview;

    protected TimelineDetailAttachmentBindingBase(Object component, View view, AttachmentDocs timelineDetailAttachmentPreview) {
        super(0, view, component);
        this.timelineDetailAttachmentPreview = timelineDetailAttachmentPreview;
    }
}
