/*
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime,
 * not served to this build): the members the app's binding classes call. It maps a layout's views
 * to slots, watches LiveData fields for the lifecycle owner it is given, and runs the pending
 * bindings on the next pass of the view's looper. Property-change callbacks, which nothing here
 * registers, and included layouts, which no built binding maps, are left out.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ViewDataBinding implements ViewBinding {
    private final View root;
    private final LiveData[] liveDataFields;
    private final Observer[] observers;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.liveDataFields = new LiveData[localFieldCount];
        this.observers = new Observer[localFieldCount];
        for (int i = 0; i < localFieldCount; i++) {
            int localFieldId = i;
            observers[i] = value -> {
                if (onFieldChange(localFieldId, 0, liveDataFields[localFieldId])) {
                    requestRebind();
                }
            };
        }
    }

    @Override
    public View getRoot() {
        return root;
    }

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        root.post(() -> {
            synchronized (this) {
                pendingRebind = false;
            }
            executePendingBindings();
        });
    }

    public void notifyPropertyChanged(int fieldId) {
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        for (int i = 0; i < liveDataFields.length; i++) {
            if (liveDataFields[i] != null) {
                liveDataFields[i].removeObserver(observers[i]);
                if (owner != null) {
                    liveDataFields[i].observe(owner, observers[i]);
                }
            }
        }
        lifecycleOwner = owner;
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveData old = liveDataFields[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeObserver(observers[localFieldId]);
        }
        liveDataFields[localFieldId] = observable;
        if (observable != null && lifecycleOwner != null) {
            observable.observe(lifecycleOwner, observers[localFieldId]);
        }
        return true;
    }

    /** Slot 0 is the root; a view tagged "binding_N" goes to slot N, a view whose id viewsWithIds names to that slot. */
    protected static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            int index = -1;
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                index = Integer.parseInt(((String) tag).substring("binding_".length()));
            } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
                index = viewsWithIds.get(child.getId(), -1);
            }
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }

    /** The layouts included at each slot: their slots, layout ids and names. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, int[] indexes, int[] layoutIds, String[] layouts) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
