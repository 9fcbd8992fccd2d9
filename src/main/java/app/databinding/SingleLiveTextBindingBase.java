/*
 * Abstract base that stores a ConstraintLayout and its MaterialTextView given by the subclass, and
 * passes the component and view to BaseBinding. Unlike LiveTextBindingBase, it declares no
 * LiveData field and no abstract method.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BaseBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a single text view whose text is observed.
 */
public abstract class SingleLiveTextBindingBase extends BaseBinding {
    public final ConstraintLayout container;
    public final MaterialTextView textView;

    protected SingleLiveTextBindingBase(Object component, View view, ConstraintLayout container, MaterialTextView textView) {
        super(1, view, component);
        this.container = container;
        this.textView = textView;
    }
}
