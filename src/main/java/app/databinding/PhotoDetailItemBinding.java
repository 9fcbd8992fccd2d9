/*
 * Binds adapter_item_photo_details, whose root is itself the ImageView, so rootView and imageView
 * hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

import com.quaranix.JoDi.engage.android.R;

/**
 * View binding of adapter_item_photo_details.
 */
public final class PhotoDetailItemBinding implements ViewBinding
{
    public final ImageView rootView;
    public final ImageView imageView;

    private PhotoDetailItemBinding(final ImageView rootView) {
        super();
        this.rootView = rootView;
        this.imageView = rootView;
    }

    @Override
    public final ImageView getRoot() {
        return this.rootView;
    }

    /**
     * There is no bind method. inflate casts the root straight to ImageView, which throws
     * ClassCastException for any other root type, and attachToParent true needs a non-null parent.
     */
    public static PhotoDetailItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.adapter_item_photo_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PhotoDetailItemBinding((ImageView)root);
    }
}
