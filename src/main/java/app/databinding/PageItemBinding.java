/*
 * Concrete binding for a page list item. It maps its views once from viewIndices, then keeps two
 * text values in sync with two LiveData sources. Dirty bit 1 tracks titleLiveData, bit 2 tracks
 * subtitleLiveData, and bit 4 means full invalidation. Observer callbacks and setLifecycleOwner
 * set the matching bit. executeBindings snapshots and clears the flags under the lock, then writes
 * only the views whose own bit, or bit 4, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BaseBinding;

import com.quaranix.JoDi.engage.android.R;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PageItemBinding extends app.databinding.PageItemBindingBase {
    /**
     * Only slots 3 to 6 appear in this table; the constructor also reads slots 0 to 2 from the
     * mapped array.
     */
    public static final SparseIntArray viewIndices;
    /**
     * The initial -1 has every bit set; invalidateAll in the constructor then replaces it with 4.
     */
    public long dirtyFlags = -1L;

    public PageItemBinding(View view) {
        // 7 is the array length, covering indices 0 to 6 that the private constructor reads.
        this(view, BaseBinding.mapBindings(view, 7, null, viewIndices));
    }

    // the views are mapped once and then handed to the super constructor
    private PageItemBinding(View view, Object[] bindings) {
        // The slots are passed in the base class's parameter order (5, 4, 3, 2, 6, 1), not in slot
        // order.
        super(null, view, (TextView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[3], (MaterialButton) bindings[2], (TextView) bindings[6], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the view tags on the root and on these two bound views before the root is tagged
        // with this binding.
        this.pageImageView.setTag(null);
        this.pageCover.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        String str2 = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData data = this.titleLiveData;
        androidx.lifecycle.LiveData data2 = this.subtitleLiveData;
        // Mask 5 is bit 1 (title changed) plus bit 4 (invalidateAll). After construction the flags
        // are 4, so 4 & 5 = 4 writes the title, and 4 & 6 = 4 writes the subtitle as well.
        long dirtylong5long = j & 5;
        // A null LiveData yields a null string, which is still written when the bit is set.
        if (dirtylong5long == 0 || data == null) {
            str = null;
        } else {
            str = (String) data.getValue();
        }
        // Mask 6 is bit 2 (subtitle changed) plus bit 4. A title-only change with flags 1 gives 1
        // & 6 = 0 and leaves the subtitle untouched.
        long dirtylong6long = j & 6;
        if (!(dirtylong6long == 0 || data2 == null)) {
            str2 = (String) data2.getValue();
        }
        // Both values are read first and written afterwards, each only when its mask matched.
        if (dirtylong5long != 0) {
            TextViewBindingAdapter.setText(this.pageImageView, str);
        }
        if (dirtylong6long != 0) {
            TextViewBindingAdapter.setText(this.pageCover, str2);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the title source and 1 is the subtitle source; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeSubtitleLiveData((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData liveData, int i) {
        // Only dependency id 0 marks the title dirty; other ids return false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSubtitleLiveData(androidx.lifecycle.LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LiveData lifecycleOwner) {
        // Registers the argument as local field 0, the title slot, so later changes to it arrive
        // through onChangeTitleLiveData. subtitleLiveData is not touched here.
        updateLiveDataRegistration(0, lifecycleOwner);
        this.titleLiveData = lifecycleOwner;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.pageItemCover, 3);
        viewIndices.put(R.id.pageImageView, 4);
        viewIndices.put(R.id.pageImageReplacementInitial, 5);
        viewIndices.put(R.id.pageTitle, 6);
    }
}
