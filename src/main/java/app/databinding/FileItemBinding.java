/*
 * Concrete binding for a file list item. The constructor maps the layout's views into an array
 * once using viewIndices, hands four of them to the base class, and marks everything dirty. No
 * layout variables are bound, so executeBindings only clears dirtyFlags and onFieldChange always
 * reports no change. dirtyFlags is read and written under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import binding.BaseBinding;

import com.quaranix.JoDi.engage.android.R;

public final class FileItemBinding extends app.databinding.FileItemBindingBase {
    /**
     * Maps view ids to slots in the array returned by mapBindings. Slot 0 is not listed here; the
     * private constructor reads it as the root CardView.
     */
    public static final SparseIntArray viewIndices;
    /**
     * Starts at -1, with every bit set, and invalidateAll resets it to 1 during construction. Any
     * nonzero value makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;

    public FileItemBinding(View view) {
        // 5 is the array size: the root at index 0 plus the four ids in viewIndices at indices 1
        // to 4.
        this(view, BaseBinding.mapBindings(view, 5, null, viewIndices));
    }

    // the views are mapped once and then handed to the super constructor
    private FileItemBinding(View view, Object[] bindings) {
        // The slots are passed in the base class's parameter order: 2 fileTitle, 1 fileTypeIcon, 4
        // modifiedTextView, 3 senderName.
        super(null, view, (TextView) bindings[2], (AppCompatImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        ((CardView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs last, so the new binding starts out pending and hasPendingBindings is true until
        // executeBindings runs.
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
        viewIndices.put(R.id.fileTypeIcon, 1);
        viewIndices.put(R.id.fileTitle, 2);
        viewIndices.put(R.id.senderName, 3);
        viewIndices.put(R.id.modifiedTextView, 4);
    }
}
