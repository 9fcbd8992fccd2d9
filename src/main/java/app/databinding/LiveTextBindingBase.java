/*
 * Abstract binding holding a ConstraintLayout container and its MaterialTextView, both passed in
 * by a subclass along with the component and view it hands to BaseBinding. Subclasses implement
 * setLifecycleOwner, which receives the LiveData text. Nothing in this class assigns textLiveData.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import binding.BaseBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of a text view that shows the value of a LiveData text.
 */
public abstract class LiveTextBindingBase extends BaseBinding {
    public final ConstraintLayout container;
    public final MaterialTextView textView;
    protected LiveData<String> textLiveData;

    protected LiveTextBindingBase(Object component, View view, ConstraintLayout container, MaterialTextView textView) {
        super(1, view, component);
        this.container = container;
        this.textView = textView;
    }

    public abstract void setLifecycleOwner(LiveData<String> text);
}
