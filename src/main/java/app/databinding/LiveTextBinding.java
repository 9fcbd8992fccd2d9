/*
 * Pushes the current String value of textLiveData into textView. A change can arrive in two ways,
 * both of which set dirty bit 1: onFieldChange for local field 0, or a call to setLifecycleOwner.
 * invalidateAll sets bit 2 instead. executeBindings takes and clears the flags under the lock,
 * then updates the text when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LiveTextBinding extends app.databinding.LiveTextBindingBase {
    /**
     * Bit 1 means the LiveData or its value changed, and bit 2 means a full invalidation. It
     * starts at 0 because this constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    public LiveTextBinding(Object component, View view, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        super(component, view, constraintLayout, materialTextView);
    }

    @Override
    public final void executeBindings() {
        long j;
        String str = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData data = this.textLiveData;
        // Mask 3 covers both bits, so a change notification (1) or invalidateAll (2) each trigger
        // a text update. With flags 0, the view is not touched.
        long dirtylong3long = j & 3;
        if (dirtylong3long != 0) {
            // With no LiveData set, str stays null and the text is set to null.
            if (!(dirtylong3long == 0 || data == null)) {
                str = (String) data.getValue();
            }
            TextViewBindingAdapter.setText(this.textView, str);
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

    private boolean onChangeText(androidx.lifecycle.LiveData liveData, int dependencyId) {
        // Only dependency id 0 counts as a value change. Other ids return false and leave the
        // flags unchanged.
        if (dependencyId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LiveData lifecycleOwner) {
        // Registers the argument as local field 0, so later changes to it reach onChangeText. It
        // is then stored as textLiveData and marked with bit 1.
        updateLiveDataRegistration(0, lifecycleOwner);
        this.textLiveData = lifecycleOwner;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
}
