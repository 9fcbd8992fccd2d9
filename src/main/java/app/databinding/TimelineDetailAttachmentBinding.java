/*
 * Binding for a timeline attachment row whose only bound view is an AttachmentDocs preview inside
 * a root RelativeLayout. The constructor maps the two views once, passes the preview to the base
 * class, tags the root with this binding and invalidates. Since no variables exist, the flag
 * methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import binding.BaseBinding;

import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentDocs;

public final class TimelineDetailAttachmentBinding extends app.databinding.TimelineDetailAttachmentBindingBase {
    public static final SparseIntArray viewIndices;
    /**
     * Holds -1 until construction finishes; invalidateAll inside the constructor then sets it to
     * 1.
     */
    public long dirtyFlags = -1L;

    public TimelineDetailAttachmentBinding(View view) {
        // Array size 2: index 0 is the root and index 1 is the preview listed in viewIndices.
        this(view, BaseBinding.mapBindings(view, 2, null, viewIndices));
    }

    // the views are mapped once and then handed to the super constructor
    private TimelineDetailAttachmentBinding(View view, Object[] bindings) {
        super(null, view, (AttachmentDocs) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the new binding as pending, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.timelineDetailAttachmentPreview, 1);
    }
}
