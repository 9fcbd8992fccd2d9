/*
 * Abstract binding for page_info_fragment that stores final references to ten views of the page
 * info layout, plus a public, non-final liveData field. Instances come from inflate or bind. Both
 * go through BaseBinding with this layout id and cast the result, so the concrete subclass is
 * whatever the binding mapper supplies for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import binding.BaseBinding;
import binding.BindingUtil;

import com.quaranix.JoDi.engage.android.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class PageInfoFragmentBinding extends BaseBinding {
    public final AppCompatImageView pageImage;
    public final TextView pageInfoTitle;
    public final FlexboxLayout pageTags;
    public final TextView pageName;
    public final ConstraintLayout pageInfoContainer;
    public final TextView pageDescription;
    public final TextView pageDate;
    public final TextView pageMembers;
    public final FrameLayout pageInfoLeft;
    public final FrameLayout pageInfoRight;
    /**
     * Unlike the view fields, this one is neither final nor set by the constructor, so it stays
     * null until assigned.
     */
    public androidx.lifecycle.LiveData liveData;

    /**
     * The parameter order differs from the field declaration order: pageName comes first and
     * pageInfoTitle last, so callers must pass the views in this constructor order. The base class
     * receives 1 here, while the bottom sheet and event info bindings pass 0.
     */
    public PageInfoFragmentBinding(Object component, View view, TextView pageName, AppCompatImageView pageImage, FlexboxLayout pageTags, TextView pageDescription, TextView pageDate, TextView pageMembers, ConstraintLayout pageInfoContainer, FrameLayout pageInfoLeft, FrameLayout pageInfoRight, TextView pageInfoTitle) {
        super(1, view, component);
        this.pageName = pageName;
        this.pageImage = pageImage;
        this.pageTags = pageTags;
        this.pageDescription = pageDescription;
        this.pageDate = pageDate;
        this.pageMembers = pageMembers;
        this.pageInfoContainer = pageInfoContainer;
        this.pageInfoLeft = pageInfoLeft;
        this.pageInfoRight = pageInfoRight;
        this.pageInfoTitle = pageInfoTitle;
    }

    public static PageInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (PageInfoFragmentBinding) BaseBinding.inflateLayout(inflater, R.layout.page_info_fragment, parent, attachToParent, null);
    }

    /**
     * The view must be the root of a page_info_fragment hierarchy. A different binding type for
     * that layout would make the cast throw ClassCastException.
     */
    public static PageInfoFragmentBinding bind(View view) {
        // reading the mapper makes sure the binding mappings are initialised
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (PageInfoFragmentBinding) BaseBinding.bindLayout(R.layout.page_info_fragment, view, null);
    }
}
