/*
 * Binding with one observed LiveData at local field 0 and one MaterialTextView held by the base
 * class. Value changes set dirty bit 1, and invalidateAll sets bit 2. executeBindings clears the
 * flags under the lock and, when either bit was set, writes a null text to textView.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SingleLiveTextBinding extends app.databinding.SingleLiveTextBindingBase {
    /**
     * Starts at 0; nothing is pending until invalidateAll or a field change sets a bit.
     */
    public long dirtyFlags;

    public SingleLiveTextBinding(Object component, View view, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        super(component, view, constraintLayout, materialTextView);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 3 covers both bits, so flags 1, 2 or 3 all lead to the same call, and 0 skips it.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, null);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeText((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeText(androidx.lifecycle.LiveData data, int i) {
        // Only dependency id 0 is treated as a change; other ids return false without touching the
        // flags.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
