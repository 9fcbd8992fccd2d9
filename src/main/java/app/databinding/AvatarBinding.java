/*
 * Tracks one dirty flag for an included avatar layout that binds no variables: invalidateAll sets
 * it and then calls requestRebind, executeBindings clears it, and hasPendingBindings reports it.
 * Each read or write of the flag holds this binding's lock.
 */
package app.databinding;

import android.view.View;

import binding.BaseBinding;

/**
 * Data binding of an included view_avatar; it binds no data of its own.
 */
public final class AvatarBinding extends BaseBinding {
    private boolean dirty;

    public AvatarBinding(Object component, View view) {
        super(0, view, component);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // Called after the lock is released, so requestRebind does not run while this binding is
        // still locked.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // With no observed fields, every change notification is ignored and no rebind follows from
        // it.
        return false;
    }
}
