/*
 * Abstract base for a page row's binding. Subclasses pass in the six views, which are stored here
 * in final fields, and implement setLifecycleOwner. titleLiveData and subtitleLiveData are
 * declared for the subclasses; nothing here assigns either one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import binding.BaseBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of a page row: cover, image or initial, title, and the two bound texts (title and
 * subtitle) from LiveData.
 */
public abstract class PageItemBindingBase extends BaseBinding {
    public final TextView pageImageReplacementInitial;
    public final ImageView pageImage;
    public final ImageView pageItemCover;
    public final MaterialButton pageCover;
    public final TextView pageTitle;
    public final TextView pageImageView;
    protected LiveData<String> titleLiveData;
    protected LiveData<String> subtitleLiveData;

    /**
     * Parameters are matched by position. pageImageReplacementInitial, pageTitle and pageImageView
     * are all TextViews, so swapping two of them compiles and binds the wrong view.
     */
    protected PageItemBindingBase(Object component, View view, TextView pageImageReplacementInitial, ImageView pageImage, ImageView pageItemCover, MaterialButton pageCover, TextView pageTitle, TextView pageImageView) {
        super(2, view, component);
        this.pageImageReplacementInitial = pageImageReplacementInitial;
        this.pageImage = pageImage;
        this.pageItemCover = pageItemCover;
        this.pageCover = pageCover;
        this.pageTitle = pageTitle;
        this.pageImageView = pageImageView;
    }

    public abstract void setLifecycleOwner(LiveData<String> title);
}
